package reusable.experimental;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a libGDX Sprite through a scene2d Actor. On every draw, the actor's position, origin,
 * scale, rotation, size and color are copied onto the sprite, so the actor's properties are the
 * ones that count. A sprite must be set before drawing.
 */
public class SpriteActor extends Actor {

 Sprite sprite;
 /**
  * Reused on every draw so that drawing creates no Color objects.
  */
 Color tempColor = new Color();

 @Override
 public void draw(Batch batch, float parentAlpha) {

  // Nothing is drawn while the sprite has no texture.
  if (sprite.getTexture() != null) {
   //apply color and other properties
   sprite.setPosition(getX(), getY());
   tempColor.set(getColor());
   // Parent alpha is multiplied in so fading a parent group fades this sprite too.
   tempColor.a *= parentAlpha;
   sprite.setOrigin(getOriginX(), getOriginY());
   sprite.setScale(getScaleX(), getScaleY());
   sprite.setColor(tempColor);
   sprite.setRotation(getRotation());
   sprite.setSize(getWidth(), getHeight());

   //draw
   sprite.draw(batch);
   super.draw(batch, parentAlpha);
  }


 }


 public void setSprite(Sprite sprite) {
  this.sprite = sprite;
  setSize(sprite.getWidth(), sprite.getHeight());
 }

 public Sprite getSprite() {
  return sprite;
 }


 /**
  * Sizes the actor to the region's pixel size before swapping the region. setTextureRegion does
  * the same.
  */
 public void setRegion(TextureRegion textureRegion) {
  setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
  sprite.setRegion(textureRegion);
 }

 /**
  * Centers the origin, then positions the actor so its center lies at (x, y).
  */
 public void centerIn(int x, int y) {
  centerOrigin();
  setPosition(x - getWidth() / 2, y - getHeight() / 2);
 }

 public void centerOrigin() {
  setOrigin(getWidth() / 2, getHeight() / 2);
 }

 public void setTextureRegion(TextureRegion textureRegion) {
  setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
  sprite.setRegion(textureRegion);
 }

 /**
  * Uses the sprite's size, which draw sets to the actor's size.
  */
 public void originRelative(float relativeX, float relativeY) {
  setOrigin(sprite.getWidth() * relativeX, sprite.getHeight() * relativeY);
 }
}
