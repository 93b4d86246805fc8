/*
 * Renders a YUV video frame as a full-screen textured quad with OpenGL ES 3.0 and draws detection
 * overlays on top of it. Each call to update passes the frame to the base class and rebuilds three
 * lists of vertex buffers: rectangle outlines from plain AI boxes, and polylines and filled areas
 * from smart-AI items. The coordinates of these shapes are normalized to 0..1 and converted to
 * clip space. setImageTransform and setDefaultTransform change the shared MatrixState, and draw
 * reads it when it uploads the MVP matrix. Nothing is drawn until onProgramCreated has found the
 * position and MVP handles.
 */
package com.android.bc.bcsurface;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES30;

import com.android.bc.util.Utility;
import com.bc.library.api.JniTess;
import com.bralerex.devices.bean.SmartAiObjectBean;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用 opengl 硬件加速来渲染 yuv 数据
 * 不包含 Gyrosensor
 */
public class GLCommonYuvProgram extends GLBaseYuvProgram {
    /**
     * While false, generateCrossLineDrawBuffers skips the arrow branch, so getArrowVertices is not
     * reached.
     */
    private static final boolean DrawCrossLineArrows = false;  //是否绘制越过警戒线的箭头标识

    //Line Draw 绘制警戒线和越界检测框 RGBA
    private static final int[] LineColors = new int[]{
            -1839931649, -156542465, 214202367, 241893375
    };

    //Area Draw 绘制警戒区域 RGBA
    private static final int[] AreaColors = new int[]{
            -1839931853, -156542669, 214202163, 241893171
    };

    //Vertices buffer
    private FloatBuffer _vertexBuffer;
    /**
     * Created on first use and reused every frame, like _vertexBuffer; both hold fixed data.
     */
    private FloatBuffer _textureBuffer;

    //Shader data handle
    private int _positionHandle = -1;
    /**
     * -1 means not resolved yet; onProgramCreated fills these handles and draw checks them before
     * rendering.
     */
    private int _texCoordHandle = -1;
    private int _mvpMatrixHandle = -1;
    private int _needRotateHandle = -1;

    //matrix state
    private final MatrixState _matrixState = new MatrixState();

    //draw data
    private List<RectF> _aiRect = null;

    /**
     * Both lists are kept as the references passed to update and are read only by the generate
     * methods.
     */
    private List<SmartAiObjectBean.Item> _smartAIItems = null;
    /**
     * Rebuilt on every update. Line buffers are drawn as GL_LINES and area buffers as
     * GL_TRIANGLES; area items add their outline here too.
     */
    private final ArrayList<GLDrawBuffer> _smartLineBuffers = new ArrayList<>();
    private final ArrayList<GLDrawBuffer> _smartAreaBuffers = new ArrayList<>();
    private final ArrayList<GLDrawBuffer> _commonAiLineBuffers = new ArrayList<>();

    /**
     * One 4-float direct buffer shared by every getColorVertices call, so each call overwrites the
     * previous color.
     */
    private FloatBuffer _colorBuffer;

    public GLCommonYuvProgram() {
        _matrixState.setCamera(
                0, 0, -1,
                0, 0, 0,
                0, 1, 0
        );

        // The orthographic box spans -1..1 in x and y, the same range as the quad in getVertices
        // and the clip-space coordinates made by the generate methods.
        _matrixState.setProjectOrtho(-1, 1, -1, 1, -100, 100);
    }

    @Override
    public void update(int width, int height, Buffer y, Buffer u, int yStride, int uvStride, List<RectF> aiRect, List<SmartAiObjectBean.Item> smartAIItems) {
        // The base class takes the frame first, then the overlay buffers are rebuilt from this
        // frame's lists so draw shows shapes that belong to the current image.
        super.update(width, height, y, u, yStride, uvStride, aiRect, smartAIItems);
        _aiRect = aiRect;
        _smartAIItems = smartAIItems;
        generateCommonAIDrawBuffers();
        generateSmartAIDrawBuffers();
    }

    @Override
    public void setDefaultTransform(int newOrientation, TransformInfo newInfo) {
        if (newInfo == null)
            return;

        // Raw cast: the values for an orientation are expected to be a list of four numbers in the
        // order mulX, mulY, offX, offY.
        List<Float> value = (List) newInfo.getValues().get(newOrientation);
        // A missing entry or a list of any other length leaves the current transform unchanged.
        if (value != null && value.size() == 4) {
            setImageTransform(value.get(0), value.get(1), value.get(2), value.get(3));
        }
    }

    public void setImageTransform(float mulX, float mulY, float offX, float offY) {
        // Popping and then pushing again makes this call act on the saved entry of the matrix
        // stack instead of stacking onto the last transform call.
        _matrixState.popMatrix();
        _matrixState.pushMatrix();
        // The x offset is negated and y is not. Translate is called before scale, so the offset is
        // not multiplied by mulX/mulY in this call order.
        _matrixState.translate(-offX, offY, 0);
        _matrixState.scale(mulX, mulY, 1f);
    }

    private FloatBuffer getVertices() {
        if (_vertexBuffer == null) {
            // Four corners in triangle-strip order: bottom-left, bottom-right, top-left,
            // top-right. The strip makes two triangles that cover the whole -1..1 square.
            final float vertices[] = {-1, -1, 1, -1, -1, 1, 1, 1};
            ByteBuffer byteBuffer;

            byteBuffer = ByteBuffer.allocateDirect(vertices.length * Float.BYTES);
            byteBuffer.order(ByteOrder.nativeOrder()); // You need to use same byte ordering as OpenGL native layer
            _vertexBuffer = byteBuffer.asFloatBuffer();
            _vertexBuffer.put(vertices);
            _vertexBuffer.position(0);
        }

        return _vertexBuffer;
    }

    private FloatBuffer getTextureCoordinates() {
        if (_textureBuffer == null) {
            // Paired with the vertices in order, so (-1,-1) samples texture (1,1) and (1,1)
            // samples (0,0). Both axes of the image are flipped relative to the quad.
            final float textureVertices[] = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};
            ByteBuffer byteBuffer;

            byteBuffer = ByteBuffer.allocateDirect(textureVertices.length * Float.BYTES);
            byteBuffer.order(ByteOrder.nativeOrder());
            _textureBuffer = byteBuffer.asFloatBuffer();
            _textureBuffer.put(textureVertices);
            _textureBuffer.position(0);
        }
        return _textureBuffer;
    }

    /**
     * 新建一个箭头，相对于用于标识的线段偏移0.01f，长度为0.05f
     *
     * @param startPoint 线段起点
     * @param endPoint   线段终点
     * @param direction  箭头方向，为 2 时箭头指向另一侧
     * @return vertices array
     */
    private float[] getArrowVertices(PointF startPoint, PointF endPoint, int direction) {
        float[] ret1 = new float[12];
        ret1[0] = startPoint.x;
        ret1[1] = startPoint.y;
        ret1[2] = endPoint.x;
        ret1[3] = endPoint.y;

        // The scale brings the segment into a space that matches the frame's aspect ratio, so the
        // perpendicular and the ±30° head are computed there. For example, a ratio of 2 halves y.
        // The inverse later maps the result back.
        Matrix matrix = new Matrix();
        float ratio = getFrameRatio();
        if (ratio > 1)
            matrix.setScale(1, 1 / ratio);
        else
            matrix.setScale(ratio, 1);

        matrix.mapPoints(ret1);
        startPoint = new PointF(ret1[0], ret1[1]);
        endPoint = new PointF(ret1[2], ret1[3]);

        PointF centerPoint = new PointF((startPoint.x + endPoint.x) / 2f, (startPoint.y + endPoint.y) / 2f);
        float x = endPoint.x - startPoint.x;
        float y = endPoint.y - startPoint.y;
        float l = (float) Math.sqrt(x * x + y * y);
        // Unit normal (y/l, -x/l) of the segment. A segment whose ends coincide gives l = 0, and
        // these divisions then produce non-finite values.
        float nx = y / l;
        float ny = -x / l;
        if (2 == direction) {
            nx = -nx;
            ny = -ny;
        }
        // The shaft runs along the normal from the midpoint, starting 0.01 and ending 0.05 away
        // from it. For a horizontal unit segment from (0,0) to (1,0), the normal is (0,-1), so the
        // shaft goes from (0.5,-0.01) to (0.5,-0.05).
        PointF startArrow = new PointF(centerPoint.x + nx * 0.01f, centerPoint.y + ny * 0.01f);
        PointF endArrow = new PointF(centerPoint.x + nx * 0.05f, centerPoint.y + ny * 0.05f);

        ret1[0] = startArrow.x;
        ret1[1] = startArrow.y;
        ret1[2] = endArrow.x;
        ret1[3] = endArrow.y;
        // atan of the absolute slopes gives an angle in 0..π/2. arrowX and arrowY then restore the
        // quadrant by pointing the two head strokes back toward startArrow.
        double arrowRotate = Math.atan(Math.abs(endArrow.y - startArrow.y) / Math.abs(endArrow.x - startArrow.x));
        double arrowRotate1 = arrowRotate + Math.PI / 6f;
        double arrowRotate2 = arrowRotate - Math.PI / 6f;
        float arrowX = (startArrow.x > endArrow.x) ? 1f : -1f;
        float arrowY = (startArrow.y > endArrow.y) ? 1f : -1f;

        // The 12 floats are three GL_LINES segments: the shaft, then the tip to each head point.
        // Each head stroke is 0.02 long and sits 30° (π/6) off the shaft.
        ret1[4] = endArrow.x;
        ret1[5] = endArrow.y;
        ret1[6] = (float) (endArrow.x + Math.cos(arrowRotate1) * 0.02 * arrowX);
        ret1[7] = (float) (endArrow.y + Math.sin(arrowRotate1) * 0.02 * arrowY);
        ret1[8] = (float) (endArrow.x + Math.cos(arrowRotate2) * 0.02 * arrowX);
        ret1[9] = (float) (endArrow.y + Math.sin(arrowRotate2) * 0.02 * arrowY);
        ret1[10] = endArrow.x;
        ret1[11] = endArrow.y;

        Matrix inv = new Matrix();
        // If the scale cannot be inverted, the points stay in scaled space.
        if (matrix.invert(inv)) {
            inv.mapPoints(ret1);
        }

        return ret1;
    }

    private FloatBuffer getColorVertices(int color) {
        // The int is packed with red in the top byte and alpha in the bottom byte. For example,
        // 0xFF0000FF gives red 1, green 0, blue 0, alpha 1.
        float red = (color >> 24 & 0xff) / 255.0f;
        float green = (color >> 16 & 0xff) / 255.0f;
        float blue = (color >> 8 & 0xff) / 255.0f;
        float alpha = (color & 0xff) / 255.0f;
        float[] colorComponent = new float[]{red, green, blue, alpha};

        if (_colorBuffer == null) {
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(colorComponent.length * Float.BYTES);
            byteBuffer.order(ByteOrder.nativeOrder());
            _colorBuffer = byteBuffer.asFloatBuffer();
        }

        // Writing starts at position 0 every time, because the previous call reset the position.
        // The buffer must be used before the next call overwrites it; draw passes it straight to
        // glUniform4fv.
        _colorBuffer.put(colorComponent);
        _colorBuffer.position(0);

        return _colorBuffer;
    }

    private void generateSmartAIDrawBuffers() {
        _smartLineBuffers.clear();
        _smartAreaBuffers.clear();

        if (_smartAIItems == null)
            return;

        for (SmartAiObjectBean.Item item : _smartAIItems) {
            // Type 0 means a polyline. Any other type is treated as a closed area.
            if (item.type == 0) {
                generateCrossLineDrawBuffers(item);
            } else {
                generateSmartAreaDrawBuffers(item);
            }
        }
    }

    private void generateCrossLineDrawBuffers(SmartAiObjectBean.Item item) {
        int direction = item.direction;
        List<PointF> points = item.points;
        ArrayList<Float> returnVertices = new ArrayList<>();

        if (points.size() >= 2) {
            for (int i = 0; i < points.size(); i++) {
                PointF point = points.get(i);
                // 1 - 2v maps normalized 0..1 to clip space and flips the axis: 0 → 1, 0.5 → 0, 1
                // → -1.
                returnVertices.add(1 + -2 * point.x);
                returnVertices.add(1 + -2 * point.y);

                // Inner points are written twice so GL_LINES draws connected segments. Points
                // A,B,C become A,B,B,C, which is two segments.
                if (i != 0 && i != points.size() - 1) {
                    returnVertices.add(1 + -2 * point.x);
                    returnVertices.add(1 + -2 * point.y);
                }
            }

            if (DrawCrossLineArrows) {
                PointF startPoint = points.get(0);
                PointF endPoint = points.get(1);
                float[] arrowVertices1 = getArrowVertices(startPoint, endPoint, direction);
                for (float arrowVertex : arrowVertices1) {
                    returnVertices.add(1 + -2 * arrowVertex);
                }

                startPoint = points.get(points.size() - 1);
                endPoint = points.get(points.size() - 2);
                float[] arrowVertices2 = getArrowVertices(startPoint, endPoint, direction);
                for (float arrowVertex : arrowVertices2) {
                    returnVertices.add(1 + -2 * arrowVertex);
                }
            }
        }

        // A buffer is added even when there are fewer than two points. It is then empty and draw
        // issues a zero-vertex call for it.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(returnVertices.size() * Float.BYTES);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = byteBuffer.asFloatBuffer();
        for (Float v : returnVertices) {
            buffer.put(v);
        }

        buffer.position(0);
        GLDrawBuffer drawBuffer = new GLDrawBuffer();
        // location must be non-negative for a valid index. The % 3 keeps it among the first three
        // colors; index 3 is used by the common AI boxes.
        drawBuffer.color = LineColors[item.location % 3];
        drawBuffer.buffer = buffer;
        _smartLineBuffers.add(drawBuffer);
    }

    private void generateSmartAreaDrawBuffers(SmartAiObjectBean.Item item) {
        List<PointF> points = item.points;
        ArrayList<Float> returnVertices = new ArrayList<>();

        // For points A,B,C the sequence is C,A,A,B,B,C,C,A. GL_LINES draws this as segments C–A,
        // A–B, B–C, C–A.
        if (points.size() >= 3) {
            PointF lastPoint = points.get(points.size() - 1);
            returnVertices.add(1 + -2 * lastPoint.x);
            returnVertices.add(1 + -2 * lastPoint.y);
            for (PointF point : points) {
                returnVertices.add(1 + -2 * point.x);
                returnVertices.add(1 + -2 * point.y);
                returnVertices.add(1 + -2 * point.x);
                returnVertices.add(1 + -2 * point.y);
            }

            PointF firstPoint = points.get(0);
            returnVertices.add(1 + -2 * firstPoint.x);
            returnVertices.add(1 + -2 * firstPoint.y);
        }

        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(returnVertices.size() * Float.BYTES);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = byteBuffer.asFloatBuffer();
        for (Float v : returnVertices) {
            buffer.put(v);
        }
        buffer.position(0);
        GLDrawBuffer drawBuffer = new GLDrawBuffer();
        drawBuffer.color = LineColors[item.location % 3];
        drawBuffer.buffer = buffer;
        // The outline goes into the line list, so it is drawn after and over the filled area.
        _smartLineBuffers.add(drawBuffer);

        float[] coord = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            coord[i * 2] = 1 + -2 * point.x;
            coord[i * 2 + 1] = 1 + -2 * point.y;
        }
        // JniTess.process receives the polygon as flat x,y clip-space pairs. Whatever it returns
        // is drawn as GL_TRIANGLES at two floats per vertex, and an empty result adds no fill.
        float[] result = JniTess.process(coord);
        if (result.length > 0) {
            byteBuffer = ByteBuffer.allocateDirect(result.length * Float.BYTES);
            byteBuffer.order(ByteOrder.nativeOrder());
            buffer = byteBuffer.asFloatBuffer();
            buffer.put(result);
            buffer.position(0);
            drawBuffer = new GLDrawBuffer();
            drawBuffer.color = AreaColors[item.location % 3];
            drawBuffer.buffer = buffer;
            _smartAreaBuffers.add(drawBuffer);
        }
    }

    private void generateCommonAIDrawBuffers() {
        _commonAiLineBuffers.clear();

        // With no boxes, the list stays empty after the clear, and draw skips common AI lines
        // entirely.
        if (_aiRect == null || _aiRect.isEmpty())
            return;

        ArrayList<Float> returnVertices = new ArrayList<>();
        for (RectF rectF : _aiRect) {
            // Eight vertices per box make four GL_LINES segments: top edge, bottom edge, left
            // edge, right edge. All boxes share one buffer and one color.
            returnVertices.add(1 + -2 * rectF.left);
            returnVertices.add(1 + -2 * rectF.top);

            returnVertices.add(1 + -2 * rectF.right);
            returnVertices.add(1 + -2 * rectF.top);

            returnVertices.add(1 + -2 * rectF.left);
            returnVertices.add(1 + -2 * rectF.bottom);

            returnVertices.add(1 + -2 * rectF.right);
            returnVertices.add(1 + -2 * rectF.bottom);

            returnVertices.add(1 + -2 * rectF.left);
            returnVertices.add(1 + -2 * rectF.top);

            returnVertices.add(1 + -2 * rectF.left);
            returnVertices.add(1 + -2 * rectF.bottom);

            returnVertices.add(1 + -2 * rectF.right);
            returnVertices.add(1 + -2 * rectF.top);

            returnVertices.add(1 + -2 * rectF.right);
            returnVertices.add(1 + -2 * rectF.bottom);
        }
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(returnVertices.size() * Float.BYTES);
        byteBuffer.order(ByteOrder.nativeOrder());

        FloatBuffer buffer = byteBuffer.asFloatBuffer();
        for (Float v : returnVertices) {
            buffer.put(v);
        }
        buffer.position(0);
        GLDrawBuffer drawBuffer = new GLDrawBuffer();
        drawBuffer.color = LineColors[3];
        drawBuffer.buffer = buffer;
        _commonAiLineBuffers.add(drawBuffer);
    }

    @Override
    public String getVertexShader() {
        return Utility.getStringFromAssetsFile("glsl_common_yuv.vsh");
    }

    @Override
    protected void onProgramCreated() {
        // The base class builds mProgram first, and the lookups below query that program.
        super.onProgramCreated();
        _positionHandle = -1;
        _positionHandle = GLES30.glGetAttribLocation(mProgram, "aPosition");
        checkGlError("glGetAttribLocation vPosition");
        // A missing attribute throws, so a broken shader fails at creation rather than drawing
        // garbage.
        if (_positionHandle == -1) {
            throw new RuntimeException("Could not get attribute location for aPosition");
        }

        // get handle for "uMVPMatrix" shader variable
        _mvpMatrixHandle = -1;
        _mvpMatrixHandle = GLES30.glGetUniformLocation(mProgram, "uMVPMatrix");
        checkGlError("glGetUniformLocation uMVPMatrix");
        if (_mvpMatrixHandle == -1) {
            throw new RuntimeException("Could not get attrib location for uMVPMatrix");
        }
        _texCoordHandle = -1;
        _texCoordHandle = GLES30.glGetAttribLocation(mProgram, "aTexCoor");
        checkGlError("glGetAttribLocation aTexCoor");
        if (_texCoordHandle == -1) {
            throw new RuntimeException("Could not get attribute location for aTexCoor");
        }

        _needRotateHandle = -1;
        _needRotateHandle = GLES30.glGetUniformLocation(mProgram, "imageRotate");
        checkGlError("glGetAttribLocation imageRotate");
        if (_texCoordHandle == -1) {
            throw new RuntimeException("Could not get attribute location for imageRotate");
        }

        // Line width is set once here and applies to every GL_LINES overlay drawn afterwards.
        GLES30.glLineWidth(2.0f);//设置绘制线的宽度
    }

    @Override
    public void draw() {
        super.draw();
        // Guards against drawing before onProgramCreated has succeeded. The handles are still -1
        // until then.
        if (_positionHandle < 0 || _mvpMatrixHandle < 0) {
            //program没有初始化，或者，某个位置的handle没有成功获取
            return;
        }
        //set value
        GLES30.glDisable(GLES30.GL_BLEND);
        GLES30.glDisable(GLES30.GL_DEPTH_TEST);
        //Draw YUV
        GLES30.glUniform1i(_foregroundHandle, 0);
        GLES30.glVertexAttribPointer(_positionHandle, 2, GLES30.GL_FLOAT, false, 0, getVertices());
        GLES30.glEnableVertexAttribArray(_positionHandle);
        GLES30.glVertexAttribPointer(_texCoordHandle, 2, GLES30.GL_FLOAT, false, 0, getTextureCoordinates());
        GLES30.glEnableVertexAttribArray(_texCoordHandle);
        // The final matrix includes whatever setImageTransform last applied, so zoom and pan
        // affect only the video quad. The overlays are drawn afterwards with the same uniform
        // still set.
        GLES30.glUniformMatrix4fv(_mvpMatrixHandle, 1, false, _matrixState.getFinalMatrix(), 0);
        checkGlError("glUniformMatrix4fv");
        GLES30.glUniform1i(_needRotateHandle, _isRotate);
        //draw
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
        // Disable vertex array
        GLES30.glDisableVertexAttribArray(_positionHandle);
        GLES30.glDisableVertexAttribArray(_texCoordHandle);
        //Draw Line and Rect
        GLES30.glUniform1i(_foregroundHandle, 1);
        // Standard alpha blending, so each overlay color's alpha controls how much video shows
        // through.
        GLES30.glEnable(GLES30.GL_BLEND);
        GLES30.glBlendFunc(GLES30.GL_SRC_ALPHA, GLES30.GL_ONE_MINUS_SRC_ALPHA);

        // Draw SmartAI Areas
        for (GLDrawBuffer buffer : _smartAreaBuffers) {
            // The color is set per buffer because getColorVertices reuses one buffer for all
            // colors.
            GLES30.glUniform4fv(_foregroundColorHandle, 1, getColorVertices(buffer.color));
            FloatBuffer lineBuffer = buffer.buffer;
            if (lineBuffer != null) {
                GLES30.glVertexAttribPointer(_positionHandle, 2, GLES30.GL_FLOAT, false, 0, lineBuffer);
                GLES30.glEnableVertexAttribArray(_positionHandle);
                //draw
                GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, lineBuffer.capacity() / 2);
                // Disable vertex array
                GLES30.glDisableVertexAttribArray(_positionHandle);
            }
        }

        // Draw Lines from SmartAI
        for (GLDrawBuffer buffer : _smartLineBuffers) {
            // Areas were drawn first, so these outlines, including the area borders, appear on top
            // of the fills.
            GLES30.glUniform4fv(_foregroundColorHandle, 1, getColorVertices(buffer.color));
            FloatBuffer lineBuffer = buffer.buffer;
            if (lineBuffer != null) {
                GLES30.glVertexAttribPointer(_positionHandle, 2, GLES30.GL_FLOAT, false, 0, lineBuffer);
                GLES30.glEnableVertexAttribArray(_positionHandle);
                //draw
                GLES30.glDrawArrays(GLES30.GL_LINES, 0, lineBuffer.capacity() / 2);
                // Disable vertex array
                GLES30.glDisableVertexAttribArray(_positionHandle);
            }
        }

        // Draw Lines from Common AI
        for (GLDrawBuffer buffer : _commonAiLineBuffers) {
            // All common AI boxes sit in a single buffer, so this loop runs at most once per
            // frame.
            GLES30.glUniform4fv(_foregroundColorHandle, 1, getColorVertices(buffer.color));
            FloatBuffer lineBuffer = buffer.buffer;
            if (lineBuffer != null) {
                GLES30.glVertexAttribPointer(_positionHandle, 2, GLES30.GL_FLOAT, false, 0, lineBuffer);
                GLES30.glEnableVertexAttribArray(_positionHandle);
                //draw
                GLES30.glDrawArrays(GLES30.GL_LINES, 0, lineBuffer.capacity() / 2);
                // Disable vertex array
                GLES30.glDisableVertexAttribArray(_positionHandle);
            }
        }

        // Disable shader program
        GLES30.glUseProgram(0);
    }

    /**
     * Pairs a packed RGBA color with the x,y vertex pairs drawn in that color.
     */
    private static class GLDrawBuffer {
        public int color;
        public FloatBuffer buffer;
    }
}
