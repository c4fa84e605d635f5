/*
 * Runnable that logs that the last upload request was processed, then asks the owner's service to
 * finish the given job. The owner's service must be a JobServiceCallbacks, or run throws
 * ClassCastException.
 */
package app.measurement2;

import android.app.job.JobParameters;

public final class JobFinishTask implements Runnable {
  public AppJobService owner;
  public Logger2 logger;
  public JobParameters params;

  public JobFinishTask(AppJobService owner, Logger2 logger, JobParameters params) {
    this.owner = owner;
    this.logger = logger;
    this.params = params;
  }

  @Override
  public final void run() {
    AppJobService owner = this.owner;
    Logger2 logger = this.logger;
    JobParameters params = this.params;
    logger.info.log("AppMeasurementJobService processed last upload request.");
    ((JobServiceCallbacks) owner.service).finishJob(params);
  }
}
