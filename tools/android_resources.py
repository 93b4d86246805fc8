#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Stages the sources: links every .java/.kt file of src/main/java and stubs/ that tools/not-compiled.txt does
   not name into target/staged-src, the one source root that kotlinc and javac compile.
2. Unpacks each AAR that Maven resolved (target/aars.txt): classes.jar and libs/*.jar into target/classes (on every
   class path), res/ into target/aars/<name>/res, rewritten so that Debian's aapt (v1) accepts it.
3. Runs aapt over src/main/res and the AARs' res: target/resources.ap_, R for the app package, the same R for the
   project's own packages whose R the code uses, and an R for each library with the names of its R.txt.
4. Writes Robolectric's test_config.properties and target/cp.txt (the compile class path).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
APP_PACKAGE = os.environ.get('APP_PACKAGE', 'com.mcu.bralerex')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SOURCE_ROOTS = ['src/main/java', 'stubs']
SANITIZE = os.environ.get('AAPT1_SANITIZE', '1') != '0'


def read_not_compiled():
    """Lines of tools/not-compiled.txt: a path, or a folder ending in '/' (all below it); '#' starts a comment."""
    files, folders = set(), []
    with open(os.path.join(ROOT, 'tools/not-compiled.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line.endswith('/'):
                folders.append(line)
            elif line:
                files.add(line)
    return files, tuple(folders)


def stage_sources():
    files, folders = read_not_compiled()
    staged = os.path.join(TARGET, 'staged-src')
    shutil.rmtree(staged, ignore_errors=True)
    count = 0
    for src_root in SOURCE_ROOTS:
        for dirpath, _, names in os.walk(os.path.join(ROOT, src_root)):
            for name in names:
                if not name.endswith(('.java', '.kt')):
                    continue
                path = os.path.relpath(os.path.join(dirpath, name), ROOT)
                if path in files or path.startswith(folders):
                    continue
                link = os.path.join(staged, os.path.relpath(path, src_root))
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(os.path.join(ROOT, path), link)
                count += 1
    print(f'android_resources: {count} source files staged')


# ---- AAR resources, rewritten for aapt1 (pipeline.md section 4) ----

def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], check=True, stdout=subprocess.PIPE).stdout.decode()
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+):', out))


def sanitize_res(res, known_attrs, defined_attrs, compat_attrs):
    macros = {}
    for dirpath, _, names in os.walk(res):
        for name in names:
            if name.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                text = open(os.path.join(dirpath, name), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()

    def resolve_macros(text):
        for _ in range(5):
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        return text

    def unknown(attr):
        return attr not in known_attrs

    for dirpath, _, names in os.walk(res):
        values = os.path.basename(dirpath).startswith('values')
        for name in names:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(dirpath, name)
            text = orig = open(path, encoding='utf-8').read()
            text = resolve_macros(text)
            text = re.sub(r'@android:color/system_\w+', '#FF808080', text)
            if values:
                text = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                              lambda m: '' if unknown(m.group(1)) else m.group(0), text, flags=re.S)

                def attr_name(tag):
                    return re.search(r'\bname="([^"]+)"', tag).group(1)

                def styleable(m):
                    def one(a):
                        tag, name = a.group(0), attr_name(a.group(0))
                        if name.startswith('android:'):
                            if unknown(name[8:]):
                                compat_attrs.add(name[8:])
                                return f'<attr name="android_{name[8:]}"/>'
                            return f'<attr name="{name}"/>'
                        return f'<attr name="{name}"/>' if name in defined_attrs else tag
                    return re.sub(r'<attr\b[^>]*/>|<attr\b[^>]*[^/]>.*?</attr>', one, m.group(0), flags=re.S)

                def defines(tag):
                    return 'format=' in tag.split('>', 1)[0] or not tag.rstrip().endswith('/>')
                text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
                mine = set()
                for m in re.finditer(r'<declare-styleable.*?</declare-styleable>|<attr\b[^>]*/>|<attr\b[^>]*[^/]>.*?</attr>',
                                     text, re.S):
                    tags = re.findall(r'<attr\b[^>]*/>|<attr\b[^>]*[^/]>.*?</attr>', m.group(0), re.S) \
                        if m.group(0).startswith('<declare') else [m.group(0)]
                    mine |= {attr_name(t) for t in tags if defines(t)}
                text = re.sub(r'<declare-styleable.*?</declare-styleable>|<attr\b[^>]*/>|<attr\b[^>]*[^/]>.*?</attr>',
                              lambda a: a.group(0) if a.group(0).startswith('<declare')
                              or attr_name(a.group(0)) not in defined_attrs else '', text, flags=re.S)
                defined_attrs |= mine
            else:
                text = re.sub(r'="@id/', '="@+id/', text)
            text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            if text != orig:
                open(path, 'w', encoding='utf-8').write(text)


def unpack_aars():
    with open(os.path.join(TARGET, 'aars.txt')) as f:
        aars = [p for p in f.read().strip().split(':') if p]
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    known = framework_attrs() if SANITIZE else set()
    defined_attrs, compat_attrs, res_dirs, r_txts = set(), set(), [], []
    # the rewrite of each AAR depends on the AARs before it: any change unpacks them all again
    stamp = os.path.join(TARGET, 'aars', '.stamp')
    fresh = not os.path.exists(stamp) or any(os.path.getmtime(stamp) < os.path.getmtime(aar) for aar in aars)
    if fresh:
        shutil.rmtree(os.path.join(TARGET, 'aars'), ignore_errors=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, 'aars', name)
        if fresh:
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            libs = os.path.join(out, 'libs')
            for jar in ['classes.jar'] + ['libs/' + j for j in (sorted(os.listdir(libs)) if os.path.isdir(libs) else [])]:
                jar_path = os.path.join(out, jar)
                if os.path.exists(jar_path):
                    with zipfile.ZipFile(jar_path) as z:
                        for entry in z.namelist():
                            if entry == 'META-INF/MANIFEST.MF' or entry.startswith('META-INF/versions/') or entry.endswith('/'):
                                continue
                            z.extract(entry, classes)
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            if SANITIZE and fresh:
                sanitize_res(res, known, defined_attrs, compat_attrs)
            res_dirs.append(res)
        manifest = os.path.join(out, 'AndroidManifest.xml')
        r_txt = os.path.join(out, 'R.txt')
        if os.path.exists(manifest) and os.path.exists(r_txt) and os.path.getsize(r_txt):
            package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
            r_txts.append((package, r_txt))
    compat = os.path.join(TARGET, 'aapt1-compat-res', 'values')
    if fresh:
        os.makedirs(compat, exist_ok=True)
        with open(os.path.join(compat, 'attrs.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(
                f'  <attr name="android_{a}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n'
                for a in sorted(compat_attrs)) + '</resources>\n')
        open(stamp, 'w').close()
    return res_dirs + [os.path.dirname(compat)], r_txts


# ---- aapt and R classes ----

def run_aapt(res_dirs):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-S', 'src/main/res']
    for res in res_dirs:
        cmd += ['-S', res]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'), '--output-text-symbols', TARGET]
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit('android_resources: aapt failed')
    return gen


def write_r_classes(gen, r_txts):
    app_r = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    app_text = open(app_r, encoding='utf-8').read()
    values = {}
    for line in open(os.path.join(TARGET, 'R.txt'), encoding='utf-8'):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        values[(rtype, name)] = (kind, value)
    # the project's own packages: the same R as the app (their R.java in src/main/java stay out of the build)
    own = set()
    for src_root in SOURCE_ROOTS:
        for dirpath, _, names in os.walk(src_root):
            for name in names:
                if name.endswith(('.java', '.kt')):
                    text = open(os.path.join(dirpath, name), encoding='utf-8', errors='replace').read()
                    own |= set(re.findall(r'\bimport\s+((?:com|androidx)\.[\w.]+)\.R\b', text))
                    own |= set(re.findall(r'\b((?:com)\.[a-z][\w.]*)\.R\.\w+\.', text))
                    package = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
                    if package and not re.search(r'\bimport\s+[\w.]+\.R\b', text) and re.search(r'(?<![\w.])R\.[a-z]+\.', text):
                        own.add(package.group(1))
    libraries = {package for package, _ in r_txts}
    for package in sorted(own - libraries - {APP_PACKAGE}):
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(app_text.replace('package ' + APP_PACKAGE + ';', 'package ' + package + ';', 1))
    for package, r_txt in r_txts:
        if package == APP_PACKAGE:
            continue
        types = {}
        for line in open(r_txt, encoding='utf-8'):
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in values:
                kind, value = values[(parts[1], parts[2])]
                types.setdefault(parts[1], []).append(f'    public static {kind} {parts[2]} = {value};\n')
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(f'package {package};\n\npublic final class R {{\n')
            for rtype in sorted(types):
                f.write(f'  public static final class {rtype} {{\n' + ''.join(types[rtype]) + '  }\n')
            f.write('}\n')


def write_configs():
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={TARGET}/resources.ap_\n'
                f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_merged_assets={ROOT}/src/main/assets\n'
                f'android_custom_package={APP_PACKAGE}\n')
    jars = open(os.path.join(TARGET, 'jars.txt')).read().strip()
    with open(os.path.join(TARGET, 'cp.txt'), 'w') as f:
        f.write(os.path.join(TARGET, 'classes') + ':' + jars + '\n')


def main():
    stage_sources()
    res_dirs, r_txts = unpack_aars()
    gen = run_aapt(res_dirs)
    write_r_classes(gen, r_txts)
    write_configs()


if __name__ == '__main__':
    main()
