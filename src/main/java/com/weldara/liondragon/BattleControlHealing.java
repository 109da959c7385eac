/*
 * Sets up the heal control: a BattleResource hooked to the hero, capped at 180 and shown by a
 * resource bar, gates a "Heal" button. The button is enabled and tinted only while the resource is
 * full. Pressing it starts the hero's healing skill and empties the resource, which disables the
 * button again. A separate HP listener marks health as critical below 40% of maximum. The flag it
 * sets, together with the button's state, decides through updateCriticalHealth whether the button
 * blinks. Both listeners call that method, so the blink follows whichever of the two conditions
 * changed last.
 */
package com.weldara.liondragon;

import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import prinonia.BattleActor;
import prinonia.BattleResource;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;

import reusable.experimental.ResourceBar;
import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Resource;

public class BattleControlHealing {
   private BattleControl battleControl;  
   private GameObjectData hero;  
   private Button button;
   public BattleControlHealing(final BattleControl battleControl) {
      this.battleControl = battleControl;
      StageController control = battleControl.getControl();
      hero = battleControl.getHero();

      // The resource exists only through these closures: the battle-start listener, the click
      // handler and the value listener all refer to it.
      final BattleResource battleResource = new BattleResource();
      battleResource.hook(hero, battleControl.getControl());
      battleResource.getResource().setMaxValue(180);
      battleResource.setTimeRatio(5);
      battleResource.setDamageReceivedRatio(8);
      battleControl.addListener(new BattleControl.BattleControlListener() {
         @Override
         public void battleStart() {
            // Refilling at each battle start goes through the resource listener below, so the heal
            // is ready from the first moment of every battle.
            battleResource.full();
            super.battleStart();
         }
     
      });
     
      button = battleControl
            .createButtonWithEffect("healingbutton", new ClickListener() {
                  @Override
                  public boolean touchDown(InputEvent event, float x, float y,
                        int pointer, int button) {
                     // Cancelling stops the touch from reaching other listeners, so a heal tap
                     // does nothing else on the stage.
                     event.cancel();                    
                     BattleActionInfo feedAction = battleControl.getSkillExecuter().feedAction(SkillImplementationLD.composeSkillId(SkillKeyword1.HEALING, SkillKeyword2.NONE), x, y);
                     feedAction.addIntValue(0);          
                     BattleActionExecuter.get(hero).startAction(feedAction);
                     // Emptying makes the resource not full, so the value listener disables the
                     // button and no second heal can start until it refills.
                     battleResource.empty();
                     return super.touchDown(event, x, y, pointer, button);
                  }

                  @Override
                  public void clicked(InputEvent event, float x, float y) {

                     super.clicked(event, x, y);
                  }
               }, "Heal");
      // The button starts unusable and stays so until the resource first reports full.
      button.setDisabled(true);
      button.setTouchable(Touchable.disabled);
      // The heal button is only usable while the healing resource is full
      battleResource.getResource().addListener(new Resource.ResourceListener() {
         @Override
         public void valueChange(float amount, Resource r) {
            // Each branch also checks the button's current state, so it runs only on a real change
            // between full and not full, not on every value update.
            if (r.isFull() && button.isDisabled()) {
               button.setDisabled(false);
               button.setTouchable(Touchable.enabled);
               button.setColor(MyResourcesLD.healColor);
               BattleControlHealing.this.updateCriticalHealth();
            }
            if (!r.isFull() && !button.isDisabled()) {
               button.setDisabled(true);
               button.setTouchable(Touchable.disabled);
               BattleControlHealing.this.updateCriticalHealth();
            }
            super.valueChange(amount, r);
         }
      });
      
      BattleActor.getBattleActor(hero).addListener(new BattleActor.BattleActorListener() {
         @Override
         public void hpChange(BattleActor actor, float amount) {
            // For example, 30 of 100 HP gives a ratio of 0.3, which counts as critical, while
            // exactly 0.4 does not.
            if (actor.getHp().getRatio() < 0.4f)
               criticalHealth = true;
            else
               criticalHealth = false;
            updateCriticalHealth();
            super.hpChange(actor, amount);
         }
      });
      button.setX(250);
      ResourceBar healingBar = new ResourceBar(battleResource.getResource(), "bar");
      healingBar.getBarSpriteActor().setColor(MyResourcesLD.healColor);
      healingBar.setDesiredHeight(2);
      healingBar.setDesiredWidth(31);
      healingBar.adjustBars();
      healingBar.getGroup().setScale(2, 1.5f);
      healingBar.bind(control.getStage().getRoot(), control);
      // Offsets the bar inside its group to sit near the heal button.
      healingBar.moveInnerPosition(145, -15);
   }
   private boolean criticalHealth;
   /**
    * Records whether the blink loop is running, so it is never added twice and is cleared only
    * once.
    */
   private boolean warningActive;

   // Blinks the button while healing is available and the hero's HP is low
   protected void updateCriticalHealth() {
      boolean buttonRequirement = !button.isDisabled() && criticalHealth;
      if (buttonRequirement && !warningActive) {
         warningActive = true;
         // Each cycle waits 0.4 s, fades to green over 0.4 s, waits 0.4 s and fades to red over
         // 0.4 s, which is 1.6 s per loop, repeated until cleared.
         button.addAction(Actions.forever(Actions.sequence(Actions.delay(0.4f),
               Actions.color(Color.GREEN, 0.4f), Actions.delay(0.4f),
               Actions.color(Color.RED, 0.4f))));
      } else if (warningActive && !buttonRequirement) {
         warningActive = false;
         // Clearing the actions stops the forever loop, and the colour is set first so the button
         // doesn't stay at whatever red or green tint the loop had reached.
         button.setColor(0.8f, 1, 0.6f, 1);
         button.clearActions();
      }
   }
}
