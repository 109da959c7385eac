package reusable.experimental;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws text from a StringNumber using the actor's position, scale and color. centerText has no
 * setter, so one of the three draw modes always runs.
 */
public class FontActor extends Actor {
	
	private boolean drawShadow;

	private boolean automaticBreakLineMode;

	private boolean pixelPerfectCentering;

	StringNumber text = new StringNumber();

	private boolean centerText = true;
	

	BitmapFont font;

	BitmapFontCache bFC;

	BitmapFont.HAlignment alignement = BitmapFont.HAlignment.LEFT;

	public FontActor(BitmapFont font) {
		setFont(font);
	}
	
	public FontActor() {
		
	}
	public StringNumber getText() {
		return text;
	}
	public void setAlignement(BitmapFont.HAlignment alignement) {
		this.alignement = alignement;
	}
	public void setFont(BitmapFont font) {
		this.font = font;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color actorColor = getColor();
		// alpha works with parent alpha

		float cachedA = actorColor.a;
		actorColor.a *= parentAlpha;
		font.setColor(actorColor);
		// Restore the actor's alpha so parentAlpha is not multiplied into it again on the next
		// frame.
		actorColor.a = cachedA;

		float oldScaleX = font.getScaleX();
		float oldScaleY = font.getScaleY();
		// Actor scale multiplies the font's own scale, e.g. font 2 and actor 0.5 draw at 1. It is
		// restored after drawing because the font object may be shared.
		font.setScale(getScaleX() * font.getScaleX(), getScaleY()
				* font.getScaleY());

		if (centerText) {
			// Pixel-perfect centering wins over wrapping. A shadow is drawn only in the plain
			// multi-line mode.
			if (pixelPerfectCentering) {
				// Bounds are measured with the scaled font, so half of them centers the text on x,
				// y.
				font.draw(batch, text.getText()
						, getX()
								- (font.getBounds(text.getText()).width / 2), getY()
								- (font.getBounds(text.getText()).height / 2));
			}else if (automaticBreakLineMode) {
				font.drawWrapped(batch, text.getText(), getX(), getY(),maxWidth,alignement);
			} else {
				if (drawShadow)
					drawShadow(batch);
				// An alignment width of 0 makes CENTER center on x and RIGHT end at x.
				font.drawMultiLine(batch, text.getText(), getX(), getY(), 0,
						alignement);
			}
		}

		font.setScale(oldScaleX, oldScaleY);
		super.draw(batch, parentAlpha);

	}

	/**
	 * Large enough that drawWrapped effectively never wraps until setMaxWidth is called.
	 */
	private float maxWidth = 99999;

	private void drawShadow(SpriteBatch batch) {
		Color oldColor = font.getColor();
		// Fading text gets a shadow at a quarter of its alpha; near-opaque text gets solid black.
		if (oldColor.a<0.9f) {
			font.setColor(0, 0, 0, oldColor.a/4);
		}else {
			font.setColor(0, 0, 0, 1);
		}
		
		int shadowThick = 2;
		
		// one copy offset to each diagonal
		font.drawMultiLine(batch, text.getText(),
				getX()+shadowThick, getY()+shadowThick, 0, alignement);	
		font.drawMultiLine(batch, text.getText(),
				getX()-shadowThick, getY()+shadowThick, 0, alignement);
		
	font.drawMultiLine(batch, text.getText(),
				getX()+shadowThick, getY()-shadowThick, 0, alignement);
		
		font.drawMultiLine(batch, text.getText(),
				getX()-shadowThick, getY()-shadowThick, 0, alignement);
		
		
		font.setColor(oldColor);
	}

	public void setText(String string) {
		text.allEmpty();
		text.insertText(0, string);
	}

	public void setPixelPerfectCentering(boolean b) {
		pixelPerfectCentering =b;
		
	}

	public void setAutomaticBreakLineMode(boolean automaticBreakLineMode) {
		this.automaticBreakLineMode=automaticBreakLineMode;
		
	}

	public void setMaxWidth(float max) {
		this.maxWidth=max;
		
	}

	public void setShadow(boolean drawShadow) {
		this.drawShadow = drawShadow;
		
	}

	/**
	 * Returns only the font ascent, ignoring line count and actor scale, unlike getTextWidth.
	 */
	public float getTextHeight() {
		return font.getAscent();
	}

	public float getTextWidth() {
		return font.getBounds(text.getText()).width*getScaleX();
	}

	public BitmapFont getFont() {
		return font;
	}

	public void setText(CharSequence skillName) {
		text.allEmpty();
		text.insertText(0, skillName);
	}

	/**
	 * writes the seconds as minutes and seconds (mm:ss) into the text at the
	 * given offset
	 * @param seconds
	 */
	public void insertSecondsToMinuSecs(int seconds,int offset) {
		// 00:12
		//init with 0
		for (int i = offset; i < offset+5; i++) {
			text.insertChar(i, '0');
		}
		
		int minutes = seconds / 60;
		int minOff = 0+1;
		if (minutes>=10) {
			minOff--;
		}
		text.insertNumber(offset+minOff, minutes);
		text.insertChar(offset+2, ':');
		
		int second = seconds % 60;
		
		minOff = 3+1;
		if (second>=10) {
			minOff--;
		}
		
		text.insertNumber(offset+minOff, second);
	}
	
	

}
