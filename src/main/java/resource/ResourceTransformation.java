/*
 * Declares one step that maps a resource handle to another under given load options.
 */
package resource;

import engine.ResourceHandle;

import options.LoadOptions;

public abstract interface ResourceTransformation
{
  public abstract ResourceHandle transform(ResourceHandle resource, LoadOptions options);
}
