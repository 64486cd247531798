/*
 * Reapplies the template's border and rotation as a Runnable, using CollageActivity's static
 * template view.
 */
package unnamed;

public class FrameRotateTask implements Runnable
{
  public final CollageActivity activity;
  
  public FrameRotateTask(CollageActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
      if (CollageActivity.borderItem != null) {
      CollageActivity.templateView.applyBorderWithSize(CollageActivity.borderItem, CollageActivity.getTemplateWidth(this.activity), this.activity.templateHeight);
    }
    // The current rotation is passed back in so it is set again after the border change.
    CollageActivity.templateView.setRotationDegree(CollageActivity.templateView.getRotationDegree());
  }
}
