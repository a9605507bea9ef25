/*
 * Converts animation metadata between JSON and AnimationMetadata. Reading goes from deserialize to
 * parseMetadata, which calls parseFrame on each element of the frames array. Writing goes from
 * serialize to serializeMetadata, which produces the same layout. In both directions -1 means
 * unset for width, height and frame durations: reading stores -1 when a key is absent, and writing
 * leaves out any key that holds -1.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.Validate;

public class AnimationMetadataSerializer extends MetadataSerializerBase<AnimationMetadata> implements JsonSerializer<AnimationMetadata> {
	public AnimationMetadata deserialize( final JsonElement element, final Type type, final JsonDeserializationContext context ) {
		return this.parseMetadata( element, type, context );
	}

	/**
	 * Turns one array element into a frame entry. A bare number is the frame index with the
	 * default duration, and an object supplies an index and an optional duration. Any other JSON
	 * kind, such as an array or null, yields null. The position argument only goes into the
	 * strings passed to JsonUtils.
	 */
	private AnimationFrameEntry parseFrame( final int index, final JsonElement element ) {
		if( element.isJsonPrimitive() ) {
			return new AnimationFrameEntry( JsonUtils.asInt( element, StringPool.strings[ 0x29fe & 0x519f ] + index + Strings3.strings[ 0x4b1f & 0x32a ] ) );
		}
		if( element.isJsonObject() ) {
			final JsonObject jsonobject = JsonUtils.asJsonObject( element, StringPool.strings[ 0x1FF & 0x379E ] + index + Strings3.strings[ 0x438e & 0xb0a ] );
			// An absent duration becomes -1, the default marker. When the object has the key just
			// read, the value must be at least 1, so an explicit 0 or -1 fails validation.
			final int duration = JsonUtils.getIntOr( jsonobject, Strings3.strings[ ~0x2ab0 & 0x39f ], -1 );
			if( jsonobject.has( Strings3.strings[ ~0x5ef0 & 0x3ef ] ) ) {
				Validate.inclusiveBetween( 1L, 2147483647L, duration, StringPool.strings[ 0x99f & ~0x7c60 ] );
			}
			// The index is read without a fallback and must be non-negative, so an object frame
			// always names its frame explicitly.
			final int frameIndex = JsonUtils.getInt( jsonobject, StringPool.strings[ ~0x7a41 & 0x53e0 ] );
			Validate.inclusiveBetween( 0L, 2147483647L, frameIndex, StringPool.strings[ ~0x7e1e & 0x1a3 ] );
			return new AnimationFrameEntry( frameIndex, duration );
		}
		return null;
	}

	public AnimationMetadata parseMetadata( final JsonElement element, final Type type, final JsonDeserializationContext context ) {
		final List<AnimationFrameEntry> frames = Lists.newArrayList();
		final JsonObject jsonobject = JsonUtils.asJsonObject( element, StringPool.strings[ 0x2b97 & 0x1d6 ] );
		// Frame time defaults to 1 when absent. Validation is skipped only for exactly 1, which is
		// already in range, so any other value below 1, such as 0, is rejected.
		final int frameTime = JsonUtils.getIntOr( jsonobject, StringPool.strings[ 0x197 & 0x25d7 ], 1 );
		if( frameTime != 1 ) {
			Validate.inclusiveBetween( 1L, 2147483647L, frameTime, StringPool.strings[ 0x999 & 0x419c ] );
		}
		if( jsonobject.has( StringPool.strings[ 0x599 & ~0x6660 ] ) ) {
			// A ClassCastException raised while reading the array or its elements is rewrapped as
			// a JsonParseException, with the offending value appended to the message.
			try {
				final JsonArray jsonarray = JsonUtils.getJsonArray( jsonobject, StringPool.strings[ 0x21d9 & ~0x7c66 ] );
				for( int i = 0; i < jsonarray.size(); ++i ) {
					// Null results are dropped, so list positions can drift from array positions;
					// for example, [0, null, 2] yields two entries.
					final AnimationFrameEntry animationframe = this.parseFrame( i, jsonarray.get( i ) );
					if( animationframe != null ) {
						frames.add( animationframe );
					}
				}
			} catch( ClassCastException classcastexception ) {
				throw new JsonParseException( StringPool.strings[ 0x65be & 0x99a ] + jsonobject.get( StringPool.strings[ 0x219d & 0x399 ] ), classcastexception );
			}
		}
		// Width and height stay -1 when absent, and only explicit values are checked to be at
		// least 1.
		final int width = JsonUtils.getIntOr( jsonobject, Strings3.strings[ 0x47de & ~0x744d ], -1 );
		final int height = JsonUtils.getIntOr( jsonobject, Strings3.strings[ 0x77bb & ~0x7c6c ], -1 );
		if( width != -1 ) {
			Validate.inclusiveBetween( 1L, 2147483647L, width, StringPool.strings[ ~0x3e44 & 0x19b ] );
		}
		if( height != -1 ) {
			Validate.inclusiveBetween( 1L, 2147483647L, height, StringPool.strings[ 0x29ff & 0x59c ] );
		}
		final boolean interpolate = JsonUtils.getBooleanOr( jsonobject, StringPool.strings[ ~0x5a60 & 0x499d ], false );
		return new AnimationMetadata( frames, width, height, frameTime, interpolate );
	}

	public JsonElement serialize( final AnimationMetadata metadata, final Type type, final JsonSerializationContext context ) {
		return this.serializeMetadata( metadata, type, context );
	}

	@Override
	public String getKey() {
		return ConstantStrings.strings[ 0x5181 & 0x2698 ];
	}

	public JsonElement serializeMetadata( final AnimationMetadata metadata, final Type type, final JsonSerializationContext context ) {
		final JsonObject jsonobject = new JsonObject();
		// Frame time is always written, even when it equals the default of 1, while width and
		// height are written only when they are not -1.
		jsonobject.addProperty( StringPool.strings[ 0x399f & 0x41f7 ], Integer.valueOf( metadata.getDefaultFrameTime() ) );
		if( metadata.getWidth() != -1 ) {
			jsonobject.addProperty( Strings3.strings[ 0x3fb2 & ~0x7c65 ], Integer.valueOf( metadata.getWidth() ) );
		}
		if( metadata.getHeight() != -1 ) {
			jsonobject.addProperty( Strings3.strings[ 0x2b9b & ~0x784c ], Integer.valueOf( metadata.getHeight() ) );
		}
		// An empty frame list leaves out the array entirely; reading that back yields an empty
		// list again.
		if( metadata.getFrameCount() > 0 ) {
			final JsonArray jsonarray = new JsonArray();
			for( int i = 0; i < metadata.getFrameCount(); ++i ) {
				// Frames with their own duration are written as objects, the rest as plain indices
				if( metadata.hasCustomDuration( i ) ) {
					final JsonObject jsonobject2 = new JsonObject();
					jsonobject2.addProperty( StringPool.strings[ ~0x3259 & 0x1e1 ], Integer.valueOf( metadata.getFrameIndex( i ) ) );
					// Because hasCustomDuration holds here, getFrameTime returns the entry's own
					// duration rather than the default.
					jsonobject2.addProperty( Strings3.strings[ ~0x7e50 & 0x230f ], Integer.valueOf( metadata.getFrameTime( i ) ) );
					jsonarray.add( jsonobject2 );
				} else {
					jsonarray.add( new JsonPrimitive( Integer.valueOf( metadata.getFrameIndex( i ) ) ) );
				}
			}
			jsonobject.add( StringPool.strings[ 0x199 & ~0x3e66 ], jsonarray );
		}
		return jsonobject;
	}
}
