/*
 * Turns a skinned mesh's arrays into OpenGL buffer objects and draws them as indexed triangles
 * through fixed-function client arrays. The constructor poses the skeleton and uploads positions,
 * normals, texture coordinates and indices once. uploadVertices recomputes every vertex position
 * on the CPU from skeleton.boneMatrices and replaces the vertex buffer contents, so it must run
 * before render for a new pose to show. render applies an optional RenderState, draws, then resets
 * color and shading. deleteBuffers frees the GL buffers and nulls the client copies, so no other
 * method should be called afterward.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL15.*;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;

public class VboMesh {
	
	public AtlasSet owner;
	public String name;
	public GroupBuffers meshData;
	public ModelSkeleton skeleton;
	public int vertexBufferId;
	public int texCoordBufferId;
	public int indexBufferId;
	
	public FloatBuffer vertexBuffer;
	public FloatBuffer normalBuffer;
	public int normalBufferId;
	public FloatBuffer texCoordBuffer;
	public IntBuffer indexBuffer;
	
	public VboMesh(AtlasSet owner, String name, GroupBuffers data) {
		this.owner = owner;
		this.name = name;
		this.meshData = data;
		this.skeleton = data.group.bone;
		// buildPose runs once here, before init and before any skinning reads
		// skeleton.boneMatrices.
		skeleton.buildPose();
		
		init();
	}
	
	private void init() {
		// The array named weights is uploaded as vertex positions, four floats per vertex,
		// matching glVertexPointer size 4 in render; flip makes each buffer readable from zero to
		// its length.
		vertexBuffer = BufferUtils.createFloatBuffer(meshData.weights.length);
		vertexBuffer.put(meshData.weights).flip();
		
		normalBuffer = BufferUtils.createFloatBuffer(meshData.normalValues.length);
		normalBuffer.put(meshData.normalValues).flip();
		
		texCoordBuffer = BufferUtils.createFloatBuffer(meshData.uvValues.length);
		texCoordBuffer.put(meshData.uvValues).flip();
		
		indexBuffer = BufferUtils.createIntBuffer(meshData.faceIndices.length);
		indexBuffer.put(meshData.faceIndices).flip();
		
		vertexBufferId = glGenBuffers();
		glBindBuffer(GL_ARRAY_BUFFER, vertexBufferId);
		// Positions use GL_DYNAMIC_DRAW because uploadVertices replaces them; normals, texture
		// coordinates and indices stay static.
		glBufferData(GL_ARRAY_BUFFER, vertexBuffer, GL_DYNAMIC_DRAW);
		
		normalBufferId = glGenBuffers();
		glBindBuffer(GL_ARRAY_BUFFER, normalBufferId);
		glBufferData(GL_ARRAY_BUFFER, normalBuffer, GL_STATIC_DRAW);
		
		texCoordBufferId = glGenBuffers();
		glBindBuffer(GL_ARRAY_BUFFER, texCoordBufferId);
		glBufferData(GL_ARRAY_BUFFER, texCoordBuffer, GL_STATIC_DRAW);
		
		indexBufferId = glGenBuffers();
		glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
		glBufferData(GL_ELEMENT_ARRAY_BUFFER, indexBuffer, GL_STATIC_DRAW);
		
		// Restoring the zero bindings keeps later buffer calls from writing into these buffers.
		glBindBuffer(GL_ARRAY_BUFFER, 0);
		glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
	}
	
	public void deleteBuffers() {
		glDeleteBuffers(vertexBufferId);
		glDeleteBuffers(normalBufferId);
		glDeleteBuffers(texCoordBufferId);
		glDeleteBuffers(indexBufferId);
		vertexBuffer = null;
		normalBuffer = null;
		texCoordBuffer = null;
		indexBuffer = null;
	}
	
	// CPU skinning: blends each vertex by up to four weighted bone transforms
	public float[] computeSkinnedVertices() {
		Vec4 tmpVec = new Vec4();
		Vec4 tmpVecSum = new Vec4(0, 0, 0, 0);
		float[] weights = meshData.weights;
		float[] newWeights = new float[weights.length];
		Matrix4[] boneMatrices = skeleton.boneMatrices;
		
		// Vertex count is the array length over a stride of 4, e.g. 40 floats give 10 vertices;
		// positions holds four bone weights per vertex and boneIndices the matching bone slots.
		int len = newWeights.length / (3 + 1);
		for (int i = 0; i < len; i ++) {
			int activeBones = 0;
			for (int j = 0; j < 4; j ++) {
				float weight = meshData.positions[i * 4 + j];
				// Weights of zero or below are skipped, so their bone index is never read.
				if (weight > 0)
				{
					int idx = meshData.boneIndices[i * 4 + j];
					tmpVec.set(weights[i * (3 + 1) + 0 + 0], weights[i * (3 + 1) + 0 + 1], weights[i * (3 + 1) + 0 + 2], 1);
					boneMatrices[idx].transform(tmpVec);
					// Weighted results are summed as given, with no normalization of the weights
					// here.
					tmpVecSum.add(tmpVec.scale(weight));
					activeBones ++;
				}
			}
			
			// A vertex with no positive weight keeps its bind position with w set to 1.
			if (activeBones == 0)
			{
				tmpVecSum.set(weights[i * (3 + 1) + 0 + 0], weights[i * (3 + 1) + 0 + 1], weights[i * (3 + 1) + 0 + 2], 1);
			}
			
			newWeights[i * (3 + 1) + 0 + 0] = tmpVecSum.x;
			newWeights[i * (3 + 1) + 0 + 1] = tmpVecSum.y;
			newWeights[i * (3 + 1) + 0 + 2] = tmpVecSum.z;
			newWeights[i * (3 + 1) + 0 + 3] = tmpVecSum.w;
			// The accumulator is reset so the next vertex starts from zero.
			tmpVecSum.set(0, 0, 0, 0);
		}
		
		return newWeights;
	}
	
	public void uploadVertices() {
		// clear resets position and limit so the full-length skinned array fits before flip.
		vertexBuffer.clear();
		vertexBuffer.put(computeSkinnedVertices()).flip();
		glBindBuffer(GL_ARRAY_BUFFER, vertexBufferId);
		glBufferData(GL_ARRAY_BUFFER, vertexBuffer, GL_DYNAMIC_DRAW);
		glBindBuffer(GL_ARRAY_BUFFER, 0);
	}
	
	public void render(RenderState state) {
		// A null state draws with whatever texture and color are current; a disabled state draws
		// nothing.
		if (state != null && !state.enabled)
			return;
		
		if (state != null) {
			state.bindTexture();
			int color = state.color;
			// Color is packed 0xRRGGBB, e.g. 0xff8000 gives r 1, g about 0.502 and b 0.
			float r = (((color >> 16) & 255) / 255f);
			float g = (((color >> 8) & 255) / 255f);
			float b = (((color >> 0) & 255) / 255f);
			glColor4f(r, g, b, state.alpha);
			
			if (state.smoothShading)
				glShadeModel(GL_SMOOTH);
		}
		
		glBindBuffer(GL_ARRAY_BUFFER, vertexBufferId);
		glVertexPointer(4, GL_FLOAT, 0, 0);
		
		glBindBuffer(GL_ARRAY_BUFFER, normalBufferId);
		glNormalPointer(GL_FLOAT, 0, 0);
		
		glBindBuffer(GL_ARRAY_BUFFER, texCoordBufferId);
		glTexCoordPointer(2, GL_FLOAT, 0, 0);
		
		glEnableClientState(GL_VERTEX_ARRAY);
		glEnableClientState(GL_NORMAL_ARRAY);
		glEnableClientState(GL_TEXTURE_COORD_ARRAY);
		
		
		glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
		// The count is the number of indices, so faceIndices holds three entries per triangle.
		glDrawElements(GL_TRIANGLES, meshData.faceIndices.length, GL_UNSIGNED_INT, 0);
		
		glBindBuffer(GL_ARRAY_BUFFER, 0);
		
		glDisableClientState(GL_VERTEX_ARRAY);
		glDisableClientState(GL_NORMAL_ARRAY);
		glDisableClientState(GL_TEXTURE_COORD_ARRAY);
		
		// Color and shade model are reset so this state does not carry into later draws; flat
		// shading is restored only when smooth was set.
		glColor4f(1, 1, 1, 1);
		if (state != null && state.smoothShading)
			glShadeModel(GL_FLAT);
	}
}
