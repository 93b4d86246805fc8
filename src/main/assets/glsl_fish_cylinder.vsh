// Vertex shader of GLFishCylinderProgram. The mesh is a cylinder of radius 0.8 around the y axis,
// y from -0.6 to 0.6. A vertex's angle round the axis (0 facing the camera) plus textOffset is the
// direction in the fisheye circle, and its height the distance from the circle's centre: the top
// edge is the rim of the picture (radius 0.45 of the texture, as in the hemisphere mapping), the
// bottom edge its centre.
// percent unrolls the cylinder: the full circle is bent onto an arc of percent * 360 degrees of
// the same radius, so percent 1 is the cylinder and small values a nearly flat panorama; the
// program scales x and z by 1 / percent to keep the arc length.
uniform mat4 uMVPMatrix;
uniform float textOffset;
uniform float percent;
attribute vec3 aPosition;
varying vec2 vTextureCoord;

void main() {
    float radius = length(aPosition.xz);
    float angle = atan(aPosition.x, -aPosition.z);
    float bent = angle * percent;
    vec3 position = vec3(radius * sin(bent), aPosition.y, -radius * cos(bent));
    gl_Position = uMVPMatrix * vec4(position, 1.0);

    float height = clamp((aPosition.y + 0.6) / 1.2, 0.0, 1.0);
    float textureRadius = 0.45 * height;
    float direction = angle + textOffset;
    vTextureCoord = vec2(0.5 - textureRadius * cos(direction), 0.5 - textureRadius * sin(direction));
}
