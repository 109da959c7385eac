/*
 * Scene2d actor that draws the text of a StringNumber with a BitmapFont. On each draw it folds the
 * actor color, parent alpha and actor scale into the font, then restores the font's scale
 * afterwards. Flags choose the mode: pixel-perfect centering, line wrapping at maxWidth, or plain
 * aligned drawing with an optional shadow. The text is edited in place through the StringNumber,
 * for example by setText or the mm:ss writer.
 */
package reusable.experimental;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FontActor extends Actor {
	
	private boolean drawShadow;

	private boolean automaticBreakLineMode;

	private boolean pixelPerfectCentering;

	StringNumber text = new StringNumber();

	/**
	 * Nothing in this class sets this to false, so draw always goes into the mode branches.
	 */
	private boolean centerText = true;
	

	BitmapFont font;

	BitmapFontCache bFC;

	int alignement = Align.left;
	GlyphLayout layout = new GlyphLayout();

	public FontActor(BitmapFont font) {
		setFont(font);
	}
	
	public FontActor() {
		
	}
	public StringNumber getText() {
		return text;
	}
	public void setAlignement(int alignement) {
		this.alignement = alignement;
	}
	public void setFont(BitmapFont font) {
		this.font = font;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color actorColor = getColor();
		// alpha works with parent alpha

		float cachedA = actorColor.a;
		// Alpha is multiplied only for the font. The actor's own alpha is restored, so repeated
		// draws don't compound. Example: 0.8 with parent 0.5 draws at 0.4, and the actor keeps
		// 0.8.
		actorColor.a *= parentAlpha;
		font.setColor(actorColor);
		actorColor.a = cachedA;

		float oldScaleX = font.getScaleX();
		float oldScaleY = font.getScaleY();
		// The actor scale multiplies the font's scale, for example font 2 × actor 1.5 = 3. The old
		// values are restored after drawing so the scaling doesn't accumulate across frames.
		font.getData().setScale(getScaleX() * font.getScaleX(), getScaleY()
				* font.getScaleY());

		if (centerText) {
			if (pixelPerfectCentering) {
				// The layout is measured so that the text is drawn shifted by half its width and
				// height, centering it on (x, y).
				layout.setText(font, text.getText());
				font.draw(batch, text.getText()
						, getX()
								- (layout.width / 2), getY()
								- (layout.height / 2));
			}else if (automaticBreakLineMode) {
				font.draw(batch, text.getText(), getX(), getY(),maxWidth,alignement, true);
			} else {
				if (drawShadow)
					drawShadow(batch);
				// A width of 0 with wrapping off draws a single line, positioned by alignement.
				font.draw(batch, text.getText(), getX(), getY(), 0,
						alignement, false);
			}
		}

		font.getData().setScale(oldScaleX, oldScaleY);
		super.draw(batch, parentAlpha);

	}

	/**
	 * The default is large enough that wrap mode rarely breaks lines until setMaxWidth is called.
	 */
	private float maxWidth = 99999;

	private void drawShadow(Batch batch) {
		Color oldColor = font.getColor().cpy();
		// A partly transparent text gets a faint shadow at a quarter of its alpha, so 0.8 gives
		// 0.2. At 0.9 or above, the shadow is opaque black.
		if (oldColor.a<0.9f) {
			font.setColor(0, 0, 0, oldColor.a/4);
		}else {
			font.setColor(0, 0, 0, 1);
		}
		
		int shadowThick = 2;
		
		// one copy offset to each diagonal
		font.draw(batch, text.getText(),
				getX()+shadowThick, getY()+shadowThick, 0, alignement, false);	
		font.draw(batch, text.getText(),
				getX()-shadowThick, getY()+shadowThick, 0, alignement, false);
		
	font.draw(batch, text.getText(),
				getX()+shadowThick, getY()-shadowThick, 0, alignement, false);
		
		font.draw(batch, text.getText(),
				getX()-shadowThick, getY()-shadowThick, 0, alignement, false);
		
		
		// The saved color is restored so the main text, drawn after the shadow, uses the actor's
		// color.
		font.setColor(oldColor);
	}

	public void setText(String string) {
		// The buffer is cleared first so that no characters of the old text remain.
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

	public float getTextHeight() {
		// Returns the font ascent and does not apply the actor scale, unlike getTextWidth.
		return font.getAscent();
	}

	public float getTextWidth() {
		layout.setText(font, text.getText());
		return layout.width*getScaleX();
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
			// The five slots from offset are filled with '0' before the numbers are written.
			text.insertChar(i, '0');
		}
		
		int minutes = seconds / 60;
		// A one-digit minute count starts at offset+1 and a two-digit one at offset. Example: 75 s
		// writes minute 1 at offset+1, ':' at offset+2, and 15 at offset+3.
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
