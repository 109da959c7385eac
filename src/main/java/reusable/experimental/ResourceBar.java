/*
 * Draws a resource meter as two sprites from one texture in a scene2d Group: a dark back bar and a
 * tinted front bar on top of it, both offset to (-20, 20). A ResourceToActorDeform shrinks or
 * grows the front bar's X scale to the resource's ratio, but only while its updatable is
 * registered with a StageController. The bind methods either attach the group to a game object's
 * body, adding and removing it as the object enters the screen, leaves or reaches zero HP, or
 * place it under a parent Group. Visibility is toggled through the showHide Activatable.
 */
package reusable.experimental;

import prinonia.BattleActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;

import reusable.logic.Activatable;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Resource;

public class ResourceBar {

 Group group = new Group();


 /**
  * Activating or deactivating this sets the group's visibility through the listener added in the
  * constructor.
  */
 private Activatable showHide = new Activatable();
 Resource res;

 private SpriteActor barSpriteActor;//Bar that is shrinking or growing
 private SpriteActor backBarSpriteActor;//base bar
 private ResourceToActorDeform deform;


 public ResourceBar(Resource res, String textureName) {

  getShowHide().addListener(new Activatable.ActivatableListener() {
   @Override
   public void activate(boolean activate) {
    group.setVisible(activate);

    super.activate(activate);
   }
  });

  this.res = res;
  barSpriteActor = AssetManagerMaster.getInstance().getSpriteActor(textureName);

  barSpriteActor.setColor(new Color(0.5f, 0.8f, 0.5f, 0.7f));
  backBarSpriteActor =
    AssetManagerMaster.getInstance().getSpriteActor(textureName);
  backBarSpriteActor.setColor(new Color(0, 0, 0, 0.7f));

  // The back bar is added first so it is drawn beneath the front bar.
  group.addActor(backBarSpriteActor);
  backBarSpriteActor.setPosition(-20, 20);
  // A zero origin makes the back bar scale from its left edge, matching the front bar's default
  // origin.
  backBarSpriteActor.setOrigin(0, 0);
  deform =
    new ResourceToActorDeform(barSpriteActor, res);

  barSpriteActor.setPosition(-20, 20);
  group.addActor(barSpriteActor);

 }

 public Group getGroup() {
  return group;
 }

 public void adjustBars() {
  adjustBars(1);
 }

 /**
  * Grows the back bar by barWidth on every side to frame the front bar. Width is divided by the
  * current scaleX so the on-screen border is barWidth: with barWidth 1 and scaleX 0.5, the width
  * grows by 4 unscaled units, which is 2 on screen. Call it after setDesiredWidth, since that
  * method derives the scale from the back bar's width.
  */
 public void adjustBars(float barWidth) {
  backBarSpriteActor.setHeight(backBarSpriteActor.getHeight() + barWidth * 2);

  float widthIncrease = (barWidth * 2) / backBarSpriteActor.getScaleX();

  backBarSpriteActor.setWidth(backBarSpriteActor.getWidth() + widthIncrease);
  backBarSpriteActor.setPosition(backBarSpriteActor.getX() - barWidth,
    backBarSpriteActor.getY() - barWidth);

 }

 /**
  * The body binding stays registered, while the group and the deform updatable come and go with
  * the object's screen and HP state.
  */
 public void bind(final GameObjectData obj, final StageController controller) {
  ActorToBodyBind bind =
    new ActorToBodyBind(group, BodyData.getBodyData(obj).getBody());
  controller.addUpdatable(bind);
  BattleActor.getBattleActor(obj).addListener(
    new BattleActor.BattleActorListener() {
     @Override
     public void hpZero(BattleActor actor) {
      // Zero HP takes the bar off the stage and stops its deform updates.
      group.remove();
      controller.removeUpdatable(deform.getUpdatable());
      super.hpZero(actor);
     }


    });

  obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
   @Override
   public void message(GameObjectData.StateMessage stateMessage) {
    if (stateMessage == GameObjectData.StateMessage.ENTEREDSCREEN) {
     controller.addActor(group);
     controller.addUpdatable(deform.getUpdatable());
    }

    if (stateMessage == GameObjectData.StateMessage.LEFT) {
     group.remove();
     controller.removeUpdatable(deform.getUpdatable());
    }

    super.message(stateMessage);
   }
  });

 }

 private void bind(Group parent) {
  parent.addActor(group);

 }

 public void bind(Group parent, StageController control) {
  bind(parent);
  control.addUpdatable(deform.getUpdatable());
 }

 public ResourceToActorDeform getDeform() {
  return deform;
 }

 /**
  * Shifts every child of the group, front and back bar alike, by (x, y).
  */
 public void moveInnerPosition(int x, int y) {
  SnapshotArray<Actor> children = group.getChildren();
  for (int k = 0; k < children.size; k++) {
   Actor actor = children.get(k);
   actor.setPosition(actor.getX() + x, actor.getY() + y);
  }

 }

 public SpriteActor getBarSpriteActor() {
  return barSpriteActor;
 }

 public Activatable getShowHide() {
  return showHide;
 }

 /**
  * Scales the back bar to the requested on-screen width and gives the deform the same value as its
  * full scale. Both bars share one texture, so with width 100 and a 50-wide texture, the full
  * scale is 2 and a half-full resource gives the front bar scale 1.
  */
 public void setDesiredWidth(float width) {
  float scaleX = width / backBarSpriteActor.getWidth();
  backBarSpriteActor.setScaleX(scaleX);
  deform.setFullScaleX(scaleX);
 }

 public void setColor(Color color) {
  barSpriteActor.setColor(color);
 }

 public void setDesiredHeight(float height) {
  barSpriteActor.setHeight(height);
  backBarSpriteActor.setHeight(height);
 }

 public SpriteActor getBackBarSpriteActor() {
  return backBarSpriteActor;
 }

 /**
  * Undoes the constructor's (-20, 20) offset. Children that nothing else has moved end up at the
  * group's origin.
  */
 public void zeroInnerPosition() {
  moveInnerPosition(20, -20);
 }

 /**
  * The deform holds its own reference, so both fields must be updated.
  */
 public void setRes(Resource res) {
  this.res = res;
  deform.setRes(res);
 }
}
