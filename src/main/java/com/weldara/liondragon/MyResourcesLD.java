/*
 * Static holder for the asset paths, colours, fonts and menu buttons shared across the game.
 * generateFonts() reads Gdx.graphics and must run before getFont16, getFont32 or putInFont can
 * hand out anything but null. Button nine-patches are built lazily from the AssetManagerMaster
 * textures and cached until dispose() clears them. getButton turns any nine-patch into a
 * three-state button that plays the menu sound on click. dispose() frees both fonts, so
 * generateFonts() has to run again before fonts are used after it.
 */
package com.weldara.liondragon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.ParticleActor;
import reusable.experimental.SoundPlaying;

public class MyResourcesLD {
    public static final String MUSICBATTLE = "sound/battlesong.mp3";
    public static final String MUSICVIC = "sound/action prt 4.mp3";
    public static final String MUSICMAIN = "sound/mainthemep.mp3";
    public static final String SOUNDMENU = "sound/Blip_Select4.wav";
    public static final String SOUNDMENURETURN = "sound/return.wav";
    public static final String SOUNDPOWERATTACK = "sound/powerattack2.wav";
    public static final String SOUNDGOODTHING = "sound/goodthing.wav";
    public static final String SOUNDHIT = "sound/hit.wav";
    public static final String SOUNDBATTLETOUCH = "sound/battletouch.wav";
    public static final String SOUNDBEASTMODE = "sound/incarnation.wav";
    public static final String SOUNDBEASTATK = "sound/beastgrowl.wav";
    public static final String SOUNDSIREN = "sound/siren.wav";
    // TODO split particle image and particle data! (everything's particle image)
    public static final String PARTICLE1 = "data/particleenergy";
    public static final String HEALINGPARTICLE = "data/particlehealing";
    public static final String BLOODPARTICLE = "data/particledamage";
    public static final String FIREWORKSPARTICLE = "data/particlefireworks";
    public static final String CRYSTALTEXTU = "outbattle/crystal";
    public static final String BUTTONTEXTURE = "outbattle/button";
    public static final String RETURNBUTTONTEXTURE = "outbattle/return";
    private static final String BUTTON2TEXTURE = "outbattle/button2";
    private static final String NINEPATCHTEXTURE = "outbattle/white9";
    public static final Color yellow = new Color(1, .8f, .2f, 1);
    public static final Color healColor = new Color(.8f, 1, .6f, 1);
    public static final Color staminaColor = new Color(1, .8f, .5f, 1);
    /**
     * Unlike the colours above, these four are not final, so a change made anywhere affects every
     * user.
     */
    public static Color redText = new Color(1, 1, 0.5f, 1);
    public static Color redText2 = new Color(1, .6f, 0.4f, 1);
    public static Color lightBlueText = new Color(.5f, .85f, .9f, 1);
    public static Color levelUpColor = new Color(1, .5f, 1, 1);

    /**
     * Fetched from AssetManagerMaster on each call rather than cached here.
     */
    public static TextureAtlas getBattleTextureAtlas() {
        TextureAtlas textureAtlas = AssetManagerMaster.getInstance().getTextureAtlas("graphics/liondragon.pack");
        return textureAtlas;
    }

    public static ParticleActor createParticleActor(String particleFile) {
        ParticleActor pa = new ParticleActor(particleFile, getBattleTextureAtlas());
        return pa;
    }

    // FONTS

    private static BitmapFont font32;
    private static BitmapFont font16;

    public static void generateFonts() {
        // screen scale relative to 320x480, the smaller axis wins
        float scale = Gdx.graphics.getHeight()/480f;
        float widthScale = Gdx.graphics.getWidth() / 320f;
        // Example: a 720x1280 screen gives 1280/480 = 2.67 for height and 720/320 = 2.25 for
        // width, so scale is 2.25.
        if (scale > widthScale)
            scale = widthScale;
        // Above 1.1 the 64px font is drawn at 0.27 (about 17.3 units); otherwise the 16px font is
        // drawn at 1.1 (17.6 units), so text size stays close while denser screens get the larger
        // glyphs.
        if (scale > 1.1f) {
            font16 = new BitmapFont(Gdx.files.internal("data/font64.fnt"), false);
            font16.getData().setScale(0.27f, 0.27f);
        } else {
            // the font16 might render as
            // simple font
            font16 = new BitmapFont(Gdx.files.internal("data/font16.fnt"), false);
            font16.getData().setScale(1.1f, 1.1f);

        }
        // font32 always uses the 64px font at half scale, which gives 32 units whatever the screen
        // size.
        font32 = new BitmapFont(Gdx.files.internal("data/font64.fnt"), false);
        font32.getData().setScale(0.5f);
    }

    public static BitmapFont getFont32() {
        return font32;
    }

    public static BitmapFont getFont16() {
        return font16;
    }

    private static NinePatch mainMenuNinePatch;
    private static NinePatch normalMenuNinePatch;

    public static Button getButton(NinePatch buttonNinePatch) {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        // FRAME
        float divt = 3;
        // The up state gets a third of the patch's minimum size, the down state half of it (1.5 /
        // 3), and the disabled state keeps the full size; a minimum width of 60 gives 20, 30 and
        // 60.
        for (int i = 0; i < 3; i++) {
            NinePatch ninePatch = new NinePatch(buttonNinePatch);
            NinePatchDrawable back = new NinePatchDrawable(ninePatch);
            if (i == 0) {
                back.setMinWidth(back.getMinWidth() / divt);
                back.setMinHeight(back.getMinHeight() / divt);
                buttonStyle.up = back;
            }
            if (i == 1) {
                back.setMinWidth(back.getMinWidth() * 1.5f/ divt);
                back.setMinHeight(back.getMinHeight() * 1.5f / divt);
                buttonStyle.down = back;
            }
            if (i == 2)
                buttonStyle.disabled = back;
        }
        // BUTTON
        Button b = new Button(buttonStyle);
        // TODO actor handle button style and size
        // button click listener nya disini

        b.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Every button built here plays the menu sound on a click before the default click
                // handling runs.
                SoundPlaying.playSound(MyResourcesLD.SOUNDMENU);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        return b;
    }

    public static Button getMainMenuButton() {
        int border = 15;
        // Built on the first call and reused by every later main-menu button until dispose()
        // resets it; the 15px borders stay unstretched when the button is resized.
        if (mainMenuNinePatch == null)
            mainMenuNinePatch = new NinePatch(AssetManagerMaster.getInstance().getTextureRegion(BUTTON2TEXTURE), border, border, border, border);

        return getButton(mainMenuNinePatch);
    }

    public static Button getNormalMenuButton() {
        int border = 15;
        if (normalMenuNinePatch == null)
            normalMenuNinePatch = new NinePatch(AssetManagerMaster.getInstance().getTextureRegion(BUTTONTEXTURE), border, border, border, border);

        return getButton(normalMenuNinePatch);
    }

    /**
     * Unlike the button patches, a new white nine-patch is built on every call.
     */
    public static NinePatch getWhiteNinePatch() {
        int border = 15;
        NinePatch ninePatch = new NinePatch(AssetManagerMaster.getInstance().getTextureRegion(NINEPATCHTEXTURE), border, border, border, border);
        return ninePatch;
    }

    public static void putInFont(float ori_size, FontActor fa) {
        // Exactly 16 uses font16 at its own preset scale; any other size uses font32 with the
        // actor scaled by size/32, so 48 gives 1.5 and 24 gives 0.75.
        if (ori_size == 16)
            fa.setFont(font16);
        else {
            fa.setFont(font32);
            fa.setScale(ori_size / 32f);
        }
    }

    public static void dispose() {
        // Both fonts are dereferenced, so generateFonts() must have run first; clearing the
        // patches makes the next button call rebuild them from the asset manager.
        font16.dispose();
        font32.dispose();
        normalMenuNinePatch = null;
        mainMenuNinePatch = null;
    }
}
