/*
 * Builds and fills a text panel of a skill's stats. createGroup makes one FontActor per TextValues
 * constant, in ordinal order: a large centred header and the rest in columns of three. show clears
 * each actor and writes that stat from the SkillBean. createGroup must run before show, because
 * show reads the actors it creates.
 */
package com.weldara.liondragon.menu.power;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.menu.MainMenuTexts;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillTexts;

import reusable.experimental.FontActor;
import reusable.experimental.StringNumber;

public class MenuPowerDetail {

	/**
	 * Indexed by TextValues ordinal, which getText also relies on.
	 */
	FontActor[] fontActor = new FontActor[TextValues.values().length];
	private Group group;

	enum TextValues {
		HEADER, LEVEL, DAMAGE, COOLDOWN, RARITY, TYPE
	}

	public MenuPowerDetail() {
		group = new Group();
	}

	public Group createGroup() {
		int ytop = 157;
		for (int i = 0; i < fontActor.length; i++) {
			fontActor[i] = new FontActor();
			FontActor fA = fontActor[i];
			TextValues textValues = TextValues.values()[i];
			fA.setShadow(true);
			if (textValues == TextValues.HEADER) {
				MyResourcesLD.putInFont(28f, fA);
				fA.setShadow(true);
				fA.setAlignement(Align.center);
				fA.setPosition(160, ytop);
			} else {
				MyResourcesLD.putInFont(18f, fA);
				// remaining values are laid out in columns of three below the header
				int index = i - 1;
				// Example: LEVEL (index 0) goes to (62,122), DAMAGE to (62,101), COOLDOWN to
				// (62,80), RARITY (index 3) to (199,122) and TYPE to (199,101).
				int x = 62 + (index / 3) * 137;
				int y = 122 - (index % 3) * 21;
				fA.setPosition(x, y);
			}
			group.addActor(fA);
			// Placeholder text until show fills in a skill.
			fA.setText("BOGUS");
		}

		return group;
	}

	public void show(SkillBean skillBean) {
		for (int i = 0; i < fontActor.length; i++) {
			StringNumber text = fontActor[i].getText();
			// Clears the previous skill's text before refilling.
			text.allEmpty();
			TextValues textValues = TextValues.values()[i];
			switch (textValues) {
			case HEADER:
				// getText resolves to the same actor as fontActor[i] here.
				getText(TextValues.HEADER).setText(
						SkillTexts.getSkillName(skillBean.getId(), 1000, ' '));
				break;
			case LEVEL:
				// The number is inserted one position after the value insertText returns.
				int insertText = text.insertText(0, MainMenuTexts.level());
				// The stored level is shown plus one, so 0 displays as 1.
				text.insertNumber(insertText + 1, skillBean.getLevel() + 1);
				break;
			case DAMAGE:
				insertText = text.insertText(0, MainMenuTexts.damage());
				text.insertNumber(insertText + 1,
						(int) SkillImplementationLD.getDamage(skillBean));
				break;
			case COOLDOWN:
				insertText = text.insertText(0, MainMenuTexts.cooldown());

				text.insertNumber(insertText + 1,
						(int) SkillImplementationLD.getSkillCooldown(
								skillBean.getId(), skillBean.getLevel()));
				break;
			case RARITY:
				insertText = text.insertText(0, MainMenuTexts.rarity());
				text.insertNumber(insertText + 1,
						SkillImplementationLD.getRarity(skillBean));
				break;
			case TYPE:
				boolean melee = SkillImplementationLD.isMelee(skillBean.getId());
				if (melee) {
					text.insertText(0, "Melee");
				} else {
					text.insertText(0, "Long Range");
				}
				break;
			default:
				break;
			}
		}
	}

	private FontActor getText(TextValues header) {
		return fontActor[header.ordinal()];
	}
}
