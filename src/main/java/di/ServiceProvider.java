/*
 * Supplies one object per get call, chosen by the kind fixed at construction: kind 0 builds a new
 * KindedObject(3), kinds 1 and 2 return RxJava's computation and io schedulers, kind 3 returns the
 * scheduler held in SchedulerHolder, and any other kind builds a new DefaultService.
 */
package di;

import common.KindedObject;
import javax.inject.Provider;
import scheduling.SchedulerHolder;
import io.reactivex.schedulers.Schedulers;
import services.DefaultService;
import dagger.internal.Preconditions;

public final class ServiceProvider
  implements Provider
{
  public final int kind;

  public ServiceProvider()
  {
    this.kind = 0;
  }

  public ServiceProvider(int kind, Object unused)
  {
    this.kind = kind;
  }

  @Override
  public final Object get()
  {
    Object service;
    switch (this.kind)
    {
    case 0:
      service = new KindedObject(3);
      break;
    case 1:
      service = Schedulers.computation();
      Preconditions.checkNotNullFromProvides(service);
      break;
    case 2:
      service = Schedulers.io();
      Preconditions.checkNotNullFromProvides(service);
      break;
    case 3:
      // Fails with a NullPointerException if the holder's scheduler has not been set.
      service = SchedulerHolder.scheduler;
      if (service == null)
        throw new NullPointerException("scheduler == null");
      break;
    default:
      service = new DefaultService();
    }
    return service;
  }
}
