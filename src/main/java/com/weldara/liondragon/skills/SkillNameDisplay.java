/*
 * Builds a scene2d group of three text actors: a fixed "Next" label and two skill-name lines
 * stacked 30 units apart. When a new skill becomes available, the chosen line's text is replaced
 * with that skill's name.
 */
package com.weldara.liondragon.skills;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.weldara.liondragon.MyResourcesLD;

import reusable.experimental.FontActor;
import reusable.experimental.StringNumber;

public class SkillNameDisplay {
	Group group = new Group();
	FontActor[] skillNames = new FontActor[2];
	public SkillNameDisplay() {
		// Index 0 becomes the label, and indices 1 and 2 fill skillNames slots 0 and 1.
		for (int i = 0; i < 3; i++) {
			FontActor fa = new FontActor();
			fa.setFont(MyResourcesLD.getFont32());
			group.addActor(fa);
			if (i == 0) {
				fa.setText("Next");
				fa.getColor().set(1f, 0.5f, 0.7f, 1);
				fa.setPosition(0, 18);		
			} else {
				skillNames[i-1] = fa;
				fa.getColor().set(1, 0.8f, 0.8f, 1);
				fa.setText("Skill");
				fa.setPosition(100, (i-1) * 30);
			}
		}
	}
	public Group getGroup() {
		return group;
	}
	/**
	 * The group parameter picks skillNames slot 0 or 1 and shadows the field.
	 */
	public void newSkillAvailable(SkillBean skill, int group) {
		StringNumber skillText = skillNames[group].getText();
		skillText.allEmpty();
		skillText.insertText(0, SkillTexts.getSkillName(skill));
	}
}
