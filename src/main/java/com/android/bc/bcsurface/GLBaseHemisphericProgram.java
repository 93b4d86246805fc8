/*
 * Draws a textured hemisphere with OpenGL ES 3.0. A triangle mesh of a sphere is generated with
 * texture coordinates that map each point to a disc in the image. onProgramCreated must look up
 * the shader handles before draw can render. Draw builds the mesh lazily on first use. The vertex
 * count and both buffers are static, so every instance shares one mesh. The orthographic
 * projection follows the surface aspect ratio.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES30;

import com.android.bc.util.Utility;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLBaseHemisphericProgram extends GLBaseYuvProgram {

	/**
	 * These handles stay -1 until onProgramCreated fills them, and draw skips rendering while any
	 * of them is negative.
	 */
	private int _positionHandle = -1;
	private int _texCoordHandle = -1;
	private int _mvpMatrixHandle = -1;

	/**
	 * Zero means the shared mesh has not been built yet.
	 */
	private static int vCount = 0;

	private static FloatBuffer mVertexBuffer;
	private static FloatBuffer mTexCoorBuffer;

	//矩阵状态管理对象
	protected final MatrixState mMatrixState;
	/**
	 * Width over height. It stays 1 until the first surface size arrives.
	 */
	private float mRatio = 1f;

	public GLBaseHemisphericProgram() {
		super();
		//摄像机位置、朝向参数及视景体参数均在矩阵状态管理类中设置
		mMatrixState = new MatrixState();
		// The camera sits at z=-1, looks at the origin, and has +y as up.
		mMatrixState.setCamera(0, 0, -1, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
		mMatrixState.setProjectOrtho(-mRatio, mRatio, -1, 1, -100, 100);
	}

	@Override
	public void onSurfaceSizeChanged(int width, int height) {
		super.onSurfaceSizeChanged(width, height);

		GLES30.glViewport( 0, 0, width, height);
		//按宽高比设置正交投影
		mRatio =  ((float) width / (float) height);
		// For example, a 1920x1080 surface gives a ratio of about 1.78, so x spans ±1.78 while y
		// spans ±1.
		mMatrixState.setProjectOrtho(-mRatio , mRatio , -1, 1, -100, 100);
	}

	/**
	 * x and y are angles in degrees. The first three floats are a point on the unit sphere, and
	 * the last two are texture coordinates. Radius shrinks linearly from 1 at y=0 to 0 at y=90.
	 * For example, (0,0) gives position (1,0,0): radius 1, then 0.9, then the final mapping gives
	 * texture (0.05, 0.5). y=90 maps to the image centre (0.5, 0.5).
	 */
	private static  float[]  getVerticesAndTextures(float x, float y){
		float vertices[] = new float[5];
		float px=(float) Math.toRadians(x);
		float py=(float) Math.toRadians(y);
		vertices[0] = (float) (Math.cos(py) * Math.cos(px));
		vertices[1] = (float) (Math.cos(py) * Math.sin(px));
		vertices[2] = (float) Math.sin(py);
		vertices[3] = (float) ((Math.PI / 2 - py) * Math.cos(px));
		vertices[4] = (float) ((Math.PI / 2 - py) * Math.sin(px));
		//根据角度算出x和y方向的纹理坐标 乘以2/pi 缩小到0~1之间
		vertices[3] = (float) (vertices[3] * (2 / Math.PI));
		vertices[4] = (float) (vertices[4] * (2 / Math.PI));
		//图片放小了一点
		vertices[3] *= 0.9f;
		vertices[4] *= 0.9f;
		//x y颠倒一下
		vertices[3] = (-0.5f) * vertices[3] + 0.5f;
		vertices[4] = (-0.5f) * vertices[4] + 0.5f;
		return  vertices;
	}

	public void initVertexData() {
		// 使用循环计数 列数, 每格对应的角度为 180/col 度
		int col=60;
		// Each cell is 3 degrees. i sweeps x from 0 to 357 and j sweeps y from 0 to 177, and the
		// +angele edges reach 360 and 180.
		float angele =180.0f / col;

		// 120*60 cells * 6 vertices = 43200 vertices, so 129600 position floats and 86400 texture
		// floats.
		vCount = col * 2 * col * 6;
		float vertices[] = new float[vCount * 3];
		float vTextures[] = new float[vCount * 2];

		int offsetVertices = 0;
		int offsetTextures = 0;
		//注意当前循环的外面一层循环是把180均分了这里需要x2
		for (int i = 0; i < col *2; i++) {
			//i在从0轮寻到119中...
			for (int j = 0; j < col ; j++) {
				//j在从0轮寻到59中...
				float x =i * angele;
				float y =j * angele;
				//获取顶点数据
				float [] vt=getVerticesAndTextures(x, y);
				System.arraycopy(vt, 0, vertices, offsetVertices, 3);
				System.arraycopy(vt, 3, vTextures, offsetTextures, 2);
				//从j平移1后的顶点
				vt=getVerticesAndTextures(x, y+angele);
				System.arraycopy(vt, 0, vertices, offsetVertices+3, 3);
				System.arraycopy(vt, 3, vTextures, offsetTextures+2, 2);
				//从i平移1j平移1后的顶点
				vt=getVerticesAndTextures(x+angele, y+angele);
				System.arraycopy(vt, 0, vertices, offsetVertices+6, 3);
				System.arraycopy(vt, 3, vTextures, offsetTextures+4, 2);

				//从i平移1j平移1后的顶点
				vt=getVerticesAndTextures(x+angele, y+angele);
				System.arraycopy(vt, 0, vertices, offsetVertices+9, 3);
				System.arraycopy(vt, 3, vTextures, offsetTextures+6, 2);

				//平移i后顶点
				vt=getVerticesAndTextures(x+angele, y);
				System.arraycopy(vt, 0, vertices, offsetVertices+12, 3);
				System.arraycopy(vt, 3, vTextures, offsetTextures+8, 2);

				//原顶点
				vt=getVerticesAndTextures(x, y);
				System.arraycopy(vt, 0, vertices, offsetVertices+15, 3);
				System.arraycopy(vt, 3, vTextures, offsetTextures+10, 2);
				offsetVertices += 18;//一共六个点
				offsetTextures+=12;
			}
		}

		// 把数字数组变为float缓冲
		ByteBuffer bBuffervertices = ByteBuffer.allocateDirect(vertices.length * 4);
		bBuffervertices.order(ByteOrder.nativeOrder()); // 设置字节顺序
		mVertexBuffer = bBuffervertices.asFloatBuffer(); // 转换为float型缓冲
		mVertexBuffer.put(vertices); // 向缓冲区中放入顶点坐标数据
		mVertexBuffer.position(0); // 设置缓冲区起始位置


		// GL reads these buffers from client memory during glVertexAttribPointer draws. That is
		// why they are direct and in native byte order, at 4 bytes per float.
		ByteBuffer bBuffertTexCoor = ByteBuffer.allocateDirect(vTextures.length * 4);
		bBuffertTexCoor.order(ByteOrder.nativeOrder()); // 设置字节顺序
		mTexCoorBuffer = bBuffertTexCoor.asFloatBuffer(); // 转换为float型缓冲
		mTexCoorBuffer.put(vTextures); // 向缓冲区中放入纹理坐标数据
		mTexCoorBuffer.position(0); // 设置缓冲区起始位置
	}

	@Override
	public String getVertexShader() {
		return Utility.getStringFromAssetsFile("glsl_fish_origin.vsh");
	}

	@Override
	protected void onProgramCreated() {
		super.onProgramCreated();

		// 从着色器中获取相对应成员变量
		_positionHandle = -1;
		// A lookup returns -1 when the name is not an active variable of the linked program. Each
		// such case throws here.
		_positionHandle =  GLES30.glGetAttribLocation(mProgram, "aPosition");
		checkGlError("glGetAttribLocation aPosition");
		if (_positionHandle == -1) {
			throw new RuntimeException("Could not get attribute location for aPosition");
		}

		_texCoordHandle = -1;
		_texCoordHandle = GLES30.glGetAttribLocation(mProgram, "aTexCoor");
		checkGlError("glGetAttribLocation aTexCoor");
		if (_texCoordHandle == -1) {
			throw new RuntimeException("Could not get attribute location for aTexCoor");
		}

		_mvpMatrixHandle = -1;
		_mvpMatrixHandle = GLES30.glGetUniformLocation(mProgram, "uMVPMatrix");
		checkGlError("glGetUniformLocation uMVPMatrix");
		if (_mvpMatrixHandle == -1){
			throw new RuntimeException("Could not get attrib location for uMVPMatrix");
		}
	}

	@Override
	public void draw() {
		super.draw();

		// The mesh is built on the first draw by any instance, because vCount is static.
		if (0 == vCount) {
			//生成顶点数据
			initVertexData();
		}

		// 一些检测
		if (_positionHandle < 0 || _texCoordHandle < 0 || _mvpMatrixHandle < 0) {
			return;
		}

		// Depth testing is turned on here and is not turned off again in this method.
		GLES30.glEnable(GLES30.GL_DEPTH_TEST);

		//将最终变换矩阵传入着色器程序
		GLES30.glUniformMatrix4fv(_mvpMatrixHandle, 1, false, mMatrixState.getFinalMatrix(), 0);
		checkGlError("glUniformMatrix4fv");

		//传入顶点位置数据
		GLES30.glVertexAttribPointer(_positionHandle, 3, GLES30.GL_FLOAT, false, 3 * 4, mVertexBuffer);
		// Strides of 12 and 8 bytes match tightly packed records of three and two floats.
		GLES30.glEnableVertexAttribArray(_positionHandle);

		//传入纹理坐标数据
		GLES30.glVertexAttribPointer(_texCoordHandle, 2, GLES30.GL_FLOAT, false, 2 * 4, mTexCoorBuffer);
		GLES30.glEnableVertexAttribArray(_texCoordHandle);

		//绘制半球
		GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, vCount);

		// After the draw, the program is unbound and both attribute arrays are disabled.
		GLES30.glUseProgram(0);
		GLES30.glDisableVertexAttribArray(_positionHandle);
		GLES30.glDisableVertexAttribArray(_texCoordHandle);
	}

}
