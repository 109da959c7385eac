/*
 * Applies a DressupUnit to a Spine skeleton actor. Each colour entry, indexed by BodyParts
 * ordinal, is unpacked from RGBA8888 onto the slot named after the lowercased part, with alpha
 * forced to 1. The hair slot then gets the attachment "hair" followed by the style number, or
 * "nohair" for style -1.
 */
package com.weldara.liondragon.dressup;

import belviTo.BoneActor;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;

public class DressupMaster
{

   /**
    * Ordinals index the colour arrays and the lowercased names are the skeleton slot names, so
    * renaming or reordering changes both.
    */
   public static enum BodyParts {HAIR, HEAD, IRIS, 
      
      TRUNK, TRUNK2, 
      
      UPPERARMRIGHT, DOWNARMRIGHT, 
      UPPERARMLEFT, DOWNARMLEFT, 
      UPPERLEGRIGHT, DOWNLEGRIGHT,
      UPPERLEGLEFT, DOWNLEGLEFT};

   private static DressupMaster instance;
   
   Color c = new Color();
   private DressupMaster(){}
   
   public static DressupMaster getInstance(){
      if (instance==null) instance=new DressupMaster();
      return instance;
   }
   
   public void dressUp(BoneActor actor, DressupUnit unit)
   {
      int[] colors = unit.getColors();
      for (int i = 0; i < colors.length; i++)
      {
         String slotName = getSlotName(i);
         
         Slot findSlot = actor.findSlot(slotName);
         
         // A part with no matching slot is printed and skipped, so the other parts are still
         // coloured.
         if (findSlot==null) {
            System.out.println(slotName + " NULL");
            continue;
         }
         Color.rgba8888ToColor(findSlot.getColor(), colors[i]);
         findSlot.getColor().a=1;
         
      }

      int hairStyle = unit.getHairStyle();
      Slot findSlot = actor.findSlot("hair");
      Attachment attachment = actor.getSkel().getAttachment("hair", getAttachmentHair(hairStyle));
      findSlot.setAttachment(attachment);
   }

   /**
    * One builder is reused for each hair name and cleared before it is written.
    */
   com.badlogic.gdx.utils.StringBuilder builder= new com.badlogic.gdx.utils.StringBuilder();
   private String getAttachmentHair(int hairStyle)
   {
      String attachmentName;
      if (hairStyle==-1)
         attachmentName = "nohair";
      else{
         builder.delete(0, 1000);builder.append("hair"); 
      builder.append(hairStyle);
      attachmentName = builder.toString();
      }
      return attachmentName;
   }

   public String getSlotName(int slotN)
   {

      BodyParts part = BodyParts.values()[slotN];
      String string = part.name().toLowerCase();
      return string;
   }
}
