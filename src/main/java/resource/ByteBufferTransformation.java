/*
 * Turns a buffer-backed resource into a byte-array resource, or returns it unchanged in mode 0.
 * Other modes read the decoder's data buffer and take its bytes as a plain array.
 */
package resource;

import arrays.ByteArrayResource;

import buffered.BufferHolder;
import buffered.BufferSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import engine.ResourceHandle;

import options.LoadOptions;

import slices.ArraySlice;

public final class ByteBufferTransformation
  implements ResourceTransformation
{
  public static final ByteBufferTransformation IDENTITY = new ByteBufferTransformation(0);
  public final int mode;

  public ByteBufferTransformation(int mode)
  {
    this.mode = mode;
  }

  @Override
  public final ResourceHandle transform(ResourceHandle resource, LoadOptions options)
  {
    switch (this.mode)
    {
    case 0:
      return resource;
    default:
      // Reaches the data through the held state's source; asReadOnlyBuffer gives a view whose
      // position moves independently of the shared buffer.
      ByteBuffer buffer = ((BufferSource)((BufferHolder)resource.get()).state.source).decoder.data.asReadOnlyBuffer();
      ArraySlice slice;
      if ((!buffer.isReadOnly()) && (buffer.hasArray()))
        slice = new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
      else
        slice = null;
      byte[] bytes;
      // The backing array is reused only when the slice covers it exactly, from offset 0 to its
      // full length.
      if ((slice != null) && (slice.offset == 0) && (slice.limit == ((byte[])slice.array).length))
      {
        bytes = buffer.array();
      }
      else
      {
        // Copying from a fresh view reset to position 0 reads everything up to the limit without
        // moving the original buffer's position.
        ByteBuffer copy = buffer.asReadOnlyBuffer();
        bytes = new byte[copy.limit()];
        ((Buffer)copy).position(0);
        copy.get(bytes);
      }
      return new ByteArrayResource(bytes);
    }
  }
}
