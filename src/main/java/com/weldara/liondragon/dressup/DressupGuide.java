/*
 * Keeps the dress-up choices for one DressupUnit and writes them into it: skin, hair and eye
 * palette indices, shirt and pants cut, and a cloth colour per body part. setCurrentUnit must come
 * before update and the hair-style methods, since they all use currentUnit. setCurrentUnit also
 * reads the unit's colours back into these choices. The change, alternate and random methods only
 * edit the choices, except the hair-style ones, which write to the unit at once; the other changes
 * reach the unit on the next update.
 */
package com.weldara.liondragon.dressup;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.dressup.DressupMaster.BodyParts;

import ralronor.GUICommons;

public class DressupGuide
{

   public static enum ClothStyle
   {
      naked, noSleve, sleve1, slevedouble;

      // wraps around to noSleve, skipping naked
      public ClothStyle next()
      {
         int ordinal = ordinal();
         ++ordinal;

         if (ordinal >= values().length) ordinal = 1;
         return values()[ordinal];
      }

      // never returns naked
      public static ClothStyle random()
      {
         // MathUtils.random(int) is inclusive, so random(2) gives 0 to 2 and the +1 shifts that to
         // 1 to 3.
         return values()[MathUtils.random(values().length-2)+1];
      }
   }

   int skinColorIndex;
   ClothStyle pants = ClothStyle.sleve1, shirt = ClothStyle.sleve1;

   /**
    * One colour per BodyParts ordinal; update copies the whole array into the unit before it
    * paints the skin, hair and iris over it.
    */
   int clothColors[] = new int[BodyParts.values().length];

   DressupUnit currentUnit;
   /**
    * Packed RGBA8888 colours, the form DressupMaster unpacks; setCurrentUnit matches unit colours
    * against these exact values.
    */
   int[] possibleSkinColor = { 0xFFE9B6FF, 0xFFC490FF, 0xDB9150FF, 0x98581FFF, 0x40250DFF, 0x99E37AFF, 0x33671DFF, 0xFFE700FF,
         0xE795E6FF, 0x95CEE7FF};
   
   
   int[] possibleEyeHairColor = {0x6DD15AFF,
0xE9F000FF,
0xF06F00FF,
0xDD5B49FF,
0xDD49A1FF,
0xB949DDFF,
0x4951DDFF,
0x49B8DDFF,
0x244C59FF,
0x702624FF,
0x090909FF,
0x784421FF,
0xE4E194FF
};
   
   int eyeColorIndex, hairColorIndex;
   Array<BodyParts> skinParts= new Array<DressupMaster.BodyParts>();

   public DressupGuide()
   {
   }

   /**
    * Lists the parts a cut leaves bare and paints them in skin colour. Each lower ordinal bares
    * one more level: sleve1 bares the lower limbs, noSleve also bares the upper limbs, naked also
    * bares the trunk, and slevedouble bares none. For example, pants of sleve1 add DOWNLEGLEFT and
    * DOWNLEGRIGHT only.
    */
   public void update()
   {
      skinParts.clear();
      skinParts.add(BodyParts.HEAD);
      if (pants.ordinal() <= ClothStyle.naked.ordinal()){
      skinParts.add(BodyParts.TRUNK2);
      }
      if (pants.ordinal() <= ClothStyle.noSleve.ordinal()){
      skinParts.add(BodyParts.UPPERLEGLEFT);
      skinParts.add(BodyParts.UPPERLEGRIGHT);
      }
      if (pants.ordinal() <= ClothStyle.sleve1.ordinal()){
      skinParts.add(BodyParts.DOWNLEGLEFT);
      skinParts.add(BodyParts.DOWNLEGRIGHT);
      }
      
      
      if (shirt.ordinal() <= ClothStyle.naked.ordinal()){
      skinParts.add(BodyParts.TRUNK);
      }
      if (shirt.ordinal() <= ClothStyle.noSleve.ordinal()){
      skinParts.add(BodyParts.UPPERARMLEFT);
      skinParts.add(BodyParts.UPPERARMRIGHT);
      }
      if (shirt.ordinal() <= ClothStyle.sleve1.ordinal()){
      skinParts.add(BodyParts.DOWNARMLEFT);
      skinParts.add(BodyParts.DOWNARMRIGHT);
      }

      // Cloth colours go in first so the skin, hair and iris colours written after them win;
      // because of this, the cloth entries for HEAD, HAIR and IRIS never show.
      currentUnit.apply(clothColors);
      currentUnit.apply(possibleSkinColor[skinColorIndex], skinParts);
      currentUnit.apply(possibleEyeHairColor[hairColorIndex], BodyParts.HAIR);
      currentUnit.apply(possibleEyeHairColor[eyeColorIndex], BodyParts.IRIS);
   }

   public void alternateSkinColor()
   {
      skinColorIndex++;
      if (skinColorIndex >= possibleSkinColor.length) skinColorIndex = 0;
   }

   public void alternatePants()
   {
      pants = pants.next();
   }

   public void alternateShirt()
   {
      shirt = shirt.next();
   }

   public void changeEyeColor()
   {
      eyeColorIndex = hairEyeAdvance(eyeColorIndex);
   }

   public void changeHairColor()
   {
      hairColorIndex = hairEyeAdvance(hairColorIndex);
   }
   
   public int hairEyeAdvance(int oldIndex)
   {
      int index = oldIndex;
      index++;
      // Wraps after the last of the 13 entries, so 12 advances to 0.
      if (index >= possibleEyeHairColor.length) index = 0;
      return index;
   }
   
   public int hairEyeRandom()
   {     
      // Inclusive bound, giving 0 to 12.
      return MathUtils.random(possibleEyeHairColor.length-1);
   }

   public void changeClothColors(){
      for (int i = 0; i < clothColors.length; i++)
      {
         // Random hue and value with saturation fixed at 0.5; each part gets its own colour.
         clothColors[i]=GUICommons.hsvToRgb(MathUtils.random(), 0.5f, MathUtils.random());
      }      
   }
   
   public void setCurrentUnit(DressupUnit currentUnit)
   {
      this.currentUnit = currentUnit;
      // Starts from the unit's own colours, so the next update keeps a saved look.
      int[] colors = currentUnit.getColors();
      System.arraycopy(colors, 0, clothColors, 0, clothColors.length);
      // update always paints HEAD in skin colour, so the head tells which skin entry is in use; if
      // its colour is not in the palette, skin and both cuts stay as they were.
      int skin = indexOf(possibleSkinColor, colors[BodyParts.HEAD.ordinal()], -1);
      if (skin >= 0)
      {
         // A part in the skin colour is bare, which tells the styles that dressed the unit.
         skinColorIndex = skin;
         shirt = coveredStyle(possibleSkinColor[skin], BodyParts.TRUNK, BodyParts.UPPERARMLEFT,
               BodyParts.UPPERARMRIGHT, BodyParts.DOWNARMLEFT, BodyParts.DOWNARMRIGHT);
         pants = coveredStyle(possibleSkinColor[skin], BodyParts.TRUNK2, BodyParts.UPPERLEGLEFT,
               BodyParts.UPPERLEGRIGHT, BodyParts.DOWNLEGLEFT, BodyParts.DOWNLEGRIGHT);
      }
      // A colour not in the palette leaves the current index unchanged.
      hairColorIndex = indexOf(possibleEyeHairColor, colors[BodyParts.HAIR.ordinal()], hairColorIndex);
      eyeColorIndex = indexOf(possibleEyeHairColor, colors[BodyParts.IRIS.ordinal()], eyeColorIndex);
   }

   /**
    * parts go from the trunk down, a pair per level. A bare part takes the cloth colour of the part
    * above it, so a longer style comes in cloth.
    */
   private ClothStyle coveredStyle(int skinColor, BodyParts... parts)
   {
      // The style moves up one step only when its ordinal equals the level of the covered part, (i
      // + 1) / 2, so a bare trunk stops the count. Example, arms with the lower arms bare: i=0
      // trunk cloth goes to noSleve, i=1 upper arm goes to sleve1, i=2 stays (level 1 is not 2),
      // i=3 and i=4 are bare and copy the colour of parts[1]; result sleve1. A cloth colour equal
      // to the skin colour counts as bare.
      ClothStyle style = ClothStyle.naked;
      for (int i = 0; i < parts.length; i++)
      {
         if (clothColors[parts[i].ordinal()] != skinColor)
         {
            if (style.ordinal() == (i + 1) / 2) style = style.next();
         }
         else if (i > 0) clothColors[parts[i].ordinal()] = clothColors[parts[(i - 1) / 2].ordinal()];
      }
      return style;
   }

   private static int indexOf(int[] palette, int color, int otherwise)
   {
      for (int i = 0; i < palette.length; i++)
      {
         // Returns the first matching index.
         if (palette[i] == color) return i;
      }
      return otherwise;
   }

   public void changeShirtColors()
   {
      int trunkColor = GUICommons.hsvToRgb(MathUtils.random(), 0.5f, MathUtils.random());
      int sleeveColor = trunkColor;
      
      // Half the time the sleeves get a second random colour; otherwise they match the trunk.
      if (MathUtils.randomBoolean())
         sleeveColor = GUICommons.hsvToRgb(MathUtils.random(), 0.5f, MathUtils.random());
      
      clothColors[BodyParts.TRUNK.ordinal()]=trunkColor;
      clothColors[BodyParts.UPPERARMLEFT.ordinal()]=sleeveColor;
      clothColors[BodyParts.UPPERARMRIGHT.ordinal()]=sleeveColor;
      clothColors[BodyParts.DOWNARMLEFT.ordinal()]=sleeveColor;
      clothColors[BodyParts.DOWNARMRIGHT.ordinal()]=sleeveColor;
      
   }

   public void changePantsColors()
   {
      int trunkColor = GUICommons.hsvToRgb(MathUtils.random(), 0.5f, MathUtils.random());
      int legColor = trunkColor;
      
      // Half the time the legs get a colour derived from the trunk colour; otherwise they match
      // it.
      // 0x11 darker on red, green and blue, each channel stopping at 0
      if (MathUtils.randomBoolean())
         for (int shift = 8; shift < 32; shift += 8)
            legColor -= Math.min((trunkColor >>> shift) & 0xff, 0x11) << shift;
      
      clothColors[BodyParts.TRUNK2.ordinal()]=trunkColor;
      clothColors[BodyParts.UPPERLEGLEFT.ordinal()]=legColor;
      clothColors[BodyParts.UPPERLEGRIGHT.ordinal()]=legColor;
      clothColors[BodyParts.DOWNLEGLEFT.ordinal()]=legColor;
      clothColors[BodyParts.DOWNLEGRIGHT.ordinal()]=legColor;
      
   }

   private static final int HAIRSTYLEMAX = 10;

   public void changeHairStyle()
   {
      int hairStyle = currentUnit.getHairStyle();
      hairStyle++;
      // Cycles 1 to 10; from -1 (no hair) it steps to 0.
      if (hairStyle>HAIRSTYLEMAX) hairStyle =1;
      currentUnit.setHairStyle(hairStyle);
   }

   public void randomChara()
   {
      // random(9) is inclusive, so styles run from 1 to 10.
      int hairStyle = MathUtils.random(HAIRSTYLEMAX-1)+1;
      currentUnit.setHairStyle(hairStyle);
      
      
      changePantsColors();
      changeShirtColors();
  
      eyeColorIndex = hairEyeRandom();
      
      hairColorIndex = hairEyeRandom();

      // The cuts never come out naked; skin colour is not changed here.
      pants = ClothStyle.random();
      shirt = ClothStyle.random();
      
   }

   public void randomHair()
   {
      int hairStyle = MathUtils.random(HAIRSTYLEMAX-1)+1;
      currentUnit.setHairStyle(hairStyle);
      
   }

   public void noHair()
   {
      // DressupMaster reads -1 as the "nohair" attachment.
      currentUnit.setHairStyle(-1);
      
   }
   
   
}
