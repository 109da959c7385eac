/*
 * Each update moves an actor's X scale toward fullScaleX times the resource's ratio, either
 * stepping at speedOfChange per second or, when the speed is zero or negative, snapping straight
 * to it. Nothing happens until getUpdatable is registered with an updater, and nothing changes
 * while the resource is null.
 */
package reusable.experimental;

import com.badlogic.gdx.scenes.scene2d.Actor;

import reusable.logic.Resource;
import reusable.logic.Updatable;

public class ResourceToActorDeform {


 boolean deformScaleX = true;

 Actor actor;
 Resource res;
 float fullScaleX = 1;
 private float speedOfChange = 100;
 Updatable updatable = new Updatable() {
  @Override
  public void update(float delta) {
   if (res != null) {
    float ratio = res.getRatio();
    //changing scaleX
    float scaleX = fullScaleX * ratio;
    // Ratios above 1 are capped at full width. No lower bound is applied.
    if (scaleX > fullScaleX)
     scaleX = fullScaleX;

    if (speedOfChange > 0) {

     // Steps toward the target and clamps so the target is never overshot. For example, from scale
     // 1 toward 0.5 with delta 0.002 and speed 100, the step is 0.2, giving 0.8.
     if (actor.getScaleX() > scaleX) {
      actor.setScaleX(actor.getScaleX() - delta * speedOfChange);
      if (actor.getScaleX() < scaleX)
       actor.setScaleX(scaleX);
     }
     if (actor.getScaleX() < scaleX) {
      actor.setScaleX(actor.getScaleX() + delta * speedOfChange);
      if (actor.getScaleX() > scaleX)
       actor.setScaleX(scaleX);
     }

    } else {
     actor.setScaleX(scaleX);
    }

    super.update(delta);
   }
  }
 };

 public ResourceToActorDeform(SpriteActor spriteActor, Resource resource) {

  actor = spriteActor;
  res = resource;

 }


 public void setSpeedOfChange(float speed) {
  speedOfChange = speed;
 }

 public void setFullScaleX(float fullScaleX) {
  this.fullScaleX = fullScaleX;
 }

 public Updatable getUpdatable() {
  return updatable;
 }

 public void setRes(Resource res) {
  this.res = res;
 }

}
