/*
 * Uses one Resources instance in two roles. As a transformation it wraps a non-null resource in a
 * WrappedResource and returns null for null input. As a loader factory it builds a
 * ResourceIdLoader with the default delegate and ignores the registry.
 */
package resource;

import android.content.res.Resources;

import engine.ResourceHandle;

import loader.Loader;
import loader.LoaderDelegate;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ResourceIdLoader;

import options.LoadOptions;

import wrapped.WrappedResource;

public final class ResourceLoader
  implements ResourceTransformation, LoaderFactory
{
  public final Resources resources;

  public ResourceLoader(Resources resources)
  {
    this.resources = resources;
  }

  @Override
  public ResourceHandle transform(ResourceHandle resource, LoadOptions options)
  {
    if (resource == null)
      return null;
    return new WrappedResource(this.resources, resource);
  }

  @Override
  public Loader create(LoaderRegistry registry)
  {
    return new ResourceIdLoader(this.resources, LoaderDelegate.DEFAULT);
  }
}
