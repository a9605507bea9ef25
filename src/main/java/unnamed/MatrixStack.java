/*
 * Keeps a stack of entries, each pairing a 4x4 pose matrix with a 3x3 normal matrix, and applies
 * each transform to the top one. The constructor seeds one identity entry; push copies the top so
 * later changes do not reach the saved level, and pop discards it, so calls must balance.
 */
package unnamed;

import com.google.common.collect.Queues;

import java.util.Deque;

public class MatrixStack {
	private final Deque<StackEntry> stack = Queues.newArrayDeque();

	public void setRotation(Quaternion unitQuaternion) {
		StackEntry stackEntry = this.stack.getLast();
		stackEntry.matrix.setRotation(unitQuaternion);
		stackEntry.normal.multiplyByQuaternion(unitQuaternion);
	}

	public void push() {
		StackEntry stackEntry = this.stack.getLast();
		this.stack.addLast(new StackEntry(stackEntry.matrix.copy(), stackEntry.normal.copy()));
	}

	public boolean isRoot() {
		return this.stack.size() == 1;
	}

	public StackEntry peek() {
		return this.stack.getLast();
	}

	public void scale(float sx, float sy, float sz) {
		StackEntry stackEntry = this.stack.getLast();
		stackEntry.matrix.multiply(Matrix42.ofScale(sx, sy, sz));

		// Uniform positive scale leaves normals alone; uniform negative scale multiplies the
		// normal matrix by about -1.
		if (sx == sy && sy == sz) {
			if (sx > 0.0F) {
				return;
			}

			//noinspection MagicNumber
			stackEntry.normal.scale(0.5714286F * -1.7499999F);
			return;
		}

		// For sx 2, sy 1, sz 1 the inverses are 0.5, 1, 1 and the inverse cube root of 0.5 is about
		// 1.26, giving a diagonal of about 0.63, 1.26, 1.26.
		float invX = 1.0F / sx;
		float invY = 1.0F / sy;
		float invZ = 1.0F / sz;
		// fastCbrt gives the inverse cube root, so normalScale is the cube root of sx*sy*sz and
		// the diagonal's determinant is 1.
		float normalScale = MathUtil.fastCbrt(invX * invY * invZ);
		stackEntry.normal.multiply(Matrix3.diagonal(normalScale * invX, normalScale * invY, normalScale * invZ));
	}

	public MatrixStack() {
		Matrix42 matrix = new Matrix42();
		matrix.setIdentity();
		Matrix3 normal = new Matrix3();
		normal.setIdentity();
		this.stack.add(new StackEntry(matrix, normal));
	}

	/**
	 * Popping the last entry empties the deque, and getLast then throws NoSuchElementException.
	 */
	public void pop() {
		this.stack.removeLast();
	}

	public void translate(double dX, double dY, double dZ) {
		this.stack.getLast().matrix.translateLocal((float) dX, (float) dY, (float) dZ);
	}
}
