/*
 * Holds one figure's look: a colour per BodyParts ordinal and a hair style, which starts at 1 and
 * uses -1 for none. The apply overloads overwrite all colours, a listed set of parts or a single
 * part. getColors returns the live array, so a caller that changes it changes the unit.
 */
package com.weldara.liondragon.dressup;

import com.badlogic.gdx.utils.Array;

public class DressupUnit {
	
	int colors[];
	int hairStyle=1;

	public DressupUnit(){
		colors=new int[DressupMaster.BodyParts.values().length];
	}
	
	public int[] getColors() {
		return colors;
	}

	/**
	 * Copies newColors.length entries from the start, so a shorter array leaves the rest of the
	 * colours as they were.
	 */
	public void apply(int[] newColors) {
		for (int i = 0; i < newColors.length; i++){
			this.colors[i]=newColors[i];
		}
	}

	public void apply(int rgba8888, Array<DressupMaster.BodyParts> skinParts)
	{
		for (int i = 0; i < skinParts.size; i++)
		{
			int ordinal = skinParts.get(i).ordinal();
			colors[ordinal]=rgba8888;
		}
	}

	public void apply(int rgba8888, DressupMaster.BodyParts part)
	{
		colors[part.ordinal()]=rgba8888;
	}

	public void allColor(int rgba8888)
	{
		for (int i = 0; i < colors.length; i++)
		{
			colors[i]=rgba8888;
		}
		
	}

	public int getHairStyle()
	{
		return hairStyle;
	}

	public void setHairStyle(int hairStyle)
	{
		this.hairStyle = hairStyle;
	}

	

}
