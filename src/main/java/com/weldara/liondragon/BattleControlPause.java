/*
 * Pauses and resumes the battle through a full-screen overlay. A pause button calls
 * battleControl.pause(true) and shows a 320x480 group holding dimmed black and a centred message.
 * A touch anywhere on that group resumes the battle and hides the overlay again.
 */
package com.weldara.liondragon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;

public class BattleControlPause {

   BattleControl battleControl;

   public BattleControlPause(final BattleControl battleControl) {
      this.battleControl = battleControl;
      SpriteActor pixel = AssetManagerMaster.getInstance().getWhitePixel();
      pixel.setSize(320, 480);
      final Group pauseGroup = new Group();
      pauseGroup.addActor(pixel);
      pixel.setColor(Color.BLACK);
      // An alpha of 0.8 darkens the battle while leaving it faintly visible behind the text.
      pixel.getColor().a = 0.8f;

      FontActor fontActor = new FontActor();
      MyResourcesLD.putInFont(30, fontActor);
      pauseGroup.addActor(fontActor);
      fontActor.setShadow(true);
      fontActor.setText("Paused.\nTouch to continue!");
      // 160,240 is the centre of the 320x480 overlay, and the centre alignment keeps the text
      // centred there.
      fontActor.setPosition(160, 240);
      fontActor.setAlignement(Align.center);

      pauseGroup.setVisible(false);
      // Giving the group its own full-size bounds lets a touch anywhere on the overlay reach its
      // listener.
      pauseGroup.setSize(320, 480);
      battleControl.getControl().addActor(pauseGroup);
      pauseGroup.addListener(new ClickListener() {
         @Override
         public boolean touchDown(InputEvent event, float x, float y,
               int pointer, int button) {
            battleControl.pause(false);
            pauseGroup.setVisible(false);
            return super.touchDown(event, x, y, pointer, button);
         }

      });
      battleControl.createButton("pausebutton", new ClickListener() {
          @Override
          public boolean touchDown(InputEvent event, float x, float y,
                int pointer, int button) {               
             // Pausing and showing the overlay happen together, so a paused battle always has the
             // overlay up to resume it.
             battleControl.pause(true);
             pauseGroup.setVisible(true);
             
             return super.touchDown(event, x, y, pointer, button);
          }
       }).setPosition(200, 440);

   }

}
