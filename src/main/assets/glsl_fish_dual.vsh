// Vertex shader of GLFishDualProgram. Each vertex is (angle, y): x is an angle in radians round the
// fisheye circle and is also its place across the strip, y runs from -1 at the bottom to 1 at the
// top. The angle plus textOffset is the direction in the circle; the top of the strip is the rim of
// the picture (radius 0.45 of the texture, as in the hemisphere mapping), the bottom its centre.
// revert = 1 is for an upside-down mount: the strip is turned by 180 degrees.
uniform mat4 uMVPMatrix;
uniform float textOffset;
uniform int revert;
attribute vec2 aPosition;
varying vec2 vTextureCoord;

void main() {
    gl_Position = uMVPMatrix * vec4(aPosition, 0.0, 1.0);

    float angle = aPosition.x;
    float height = (aPosition.y + 1.0) * 0.5;
    if (revert == 1) {
        angle = -angle;
        height = 1.0 - height;
    }
    float textureRadius = 0.45 * height;
    float direction = angle + textOffset;
    vTextureCoord = vec2(0.5 - textureRadius * cos(direction), 0.5 - textureRadius * sin(direction));
}
