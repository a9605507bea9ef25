/*
 * Plays a strip of equally sized RGBA frames into one rectangle of an existing GL texture. The
 * constructor splits the byte array into frames and builds the list of steps. The properties can
 * set each step's image index and hold time. Each upload() call ticks the current step. Only when
 * a step ends does it copy the next frame from a direct buffer with glTexSubImage2D, so it needs a
 * current GL context.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Properties;

import org.lwjgl.opengl.GL11;

public class AnimatedTexture
{
	NamespacedId texture;
	/**
	 * Position in frames, not an image index; it is wrapped back to 0 whenever it is out of range.
	 */
	private int currentFrame;
	private final AnimationFrame[] frames;
	private final String name;
	private int glId;
	/**
	 * Raw frame data; set to null once it is copied into buffer on the first upload.
	 */
	byte[] pixels;
	private final int frameWidth;
	private final int x;
	private final int y;
	private final int frameHeight;
	private ByteBuffer buffer;

	public AnimatedTexture(byte[] afb, String texName, NamespacedId cap, int x, int y, int width, int height, Properties animProps, int defBt)
	{
		this.glId = -1;
		this.currentFrame = 0;
		this.buffer = null;
		this.name = texName;
		this.texture = cap;
		this.x = x;
		this.y = y;
		this.frameWidth = width;
		this.frameHeight = height;
		// Bytes per frame at four bytes per pixel: 16x16 gives 1024, so a 4096-byte array yields 4
		// frames at j. A zero width or height makes this zero, and the modulo then throws
		// ArithmeticException.
		int i = width * height * 4;

		// Trailing bytes that do not fill a frame only log a warning; the integer division below
		// drops them.
		if (afb.length % i != 0)
		{
			DisplayManager.logWarning(StringTable5.strings[17277 & 14197] + afb.length + StringTable5.strings[2942 & ~14473] + width + StringTable5.strings[895 & 7031] + height);
		}

		this.pixels = afb;
		int j = afb.length / i;

		// an explicit frame list overrides the frame count taken from the image
		if (animProps.get(StringTable5.strings[14328 & ~31879]) != null)
		{
			// Counts numbered keys from 0 up to the first missing one, so keys 0, 1 and 3 give j =
			// 2.
			for (int k = 0; animProps.get(StringTable5.strings[~31872 & 27513] + k) != null; ++k)
			{
				j = k + 1;
			}
		}

		int btDef = defBt;
		btDef = DisplayManager.parseInt((String)animProps.get(StringTable5.strings[9082 & 890]), btDef);
		this.frames = new AnimationFrame[j];

		for (int l = 0; l < this.frames.length; ++l)
		{
			// A step's image index defaults to its own position, and its hold time to the shared
			// default.
			int i1 = DisplayManager.parseInt((String)animProps.get(StringTable5.strings[9083 & 889] + l), l);
			int j1 = DisplayManager.parseInt((String)animProps.get(StringTable5.strings[~25728 & 18299] + l), btDef);
			AnimationFrame animationframe = new AnimationFrame(i1, j1);
			this.frames[l] = animationframe;
		}
	}

	public int getCurrentFrameIndex()
	{
		if (this.frames.length <= 0)
		{
			return 0;
		}
		else
		{
			if (this.currentFrame >= this.frames.length)
			{
				this.currentFrame = 0;
			}

			return this.frames[this.currentFrame].index;
		}
	}

	public boolean advanceFrame()
	{
		if (this.frames.length <= 0)
		{
			return false;
		}
		else
		{
			if (this.currentFrame >= this.frames.length)
			{
				this.currentFrame = 0;
			}

			AnimationFrame animationframe = this.frames[this.currentFrame];
			++animationframe.counter;

			// A step with hold time 3 returns false, false, then true; a hold time of 1 or less
			// switches on every call.
			if (animationframe.counter < animationframe.frameTime)
			{
				return false;
			}
			else
			{
				animationframe.counter = 0;
				++this.currentFrame;

				if (this.currentFrame >= this.frames.length)
				{
					this.currentFrame = 0;
				}

				return true;
			}
		}
	}

	public String getName()
	{
		return this.name;
	}

	public boolean upload()
	{
		// The texture id is looked up once; if loading fails nothing is cached, so the next call
		// tries again.
		if (this.glId < 0)
		{
			Texture abstracttexture = TextureUtil2.loadTexture(this.texture);

			if (abstracttexture == null)
			{
				return false;
			}

			this.glId = abstracttexture.getGlTextureId();
		}

		if (this.buffer == null)
		{
			this.buffer = BufferAllocator.allocate(this.pixels.length);
			this.buffer.put(this.pixels);
			this.pixels = null;
		}

		// Nothing is uploaded while the current step is still being held.
		if (!this.advanceFrame())
		{
			return false;
		}
		else
		{
			int i = this.frameWidth * this.frameHeight * 4;
			int j = i * this.getCurrentFrameIndex();

			// An image index taken from the properties can point past the data; that frame is then
			// skipped.
			if (j + i > this.buffer.capacity())
			{
				return false;
			}
			else
			{
				// put() left the position at the end, so it is moved to the frame's start; image
				// index 2 with 1024-byte frames starts at 2048.
				this.buffer.position(j);
				GlState.bindTexture(this.glId);
				// 3553, 6408 and 5121 are GL_TEXTURE_2D, GL_RGBA and GL_UNSIGNED_BYTE; GL reads
				// one frame starting at the buffer position.
				GL11.glTexSubImage2D(3553, 0, this.x, this.y, this.frameWidth, this.frameHeight, 6408, 5121, this.buffer);
				return true;
			}
		}
	}
}
