// Vertex shader of GLCommonYuvProgram: a flat quad (or the overlay lines) in the MVP transform.
// imageRotate = 1 turns the picture by 90 degrees counter-clockwise, as YUVFrameData does for a
// rotated frame: the displayed point (s, t) samples the frame at (1 - t, s).
uniform mat4 uMVPMatrix;
uniform int imageRotate;
attribute vec4 aPosition;
attribute vec2 aTexCoor;
varying vec2 vTextureCoord;

void main() {
    gl_Position = uMVPMatrix * aPosition;
    if (imageRotate == 1) {
        vTextureCoord = vec2(1.0 - aTexCoor.y, aTexCoor.x);
    } else {
        vTextureCoord = aTexCoor;
    }
}
