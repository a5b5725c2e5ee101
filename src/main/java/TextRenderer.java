/*
 * Draws a line of text centred on x, one character at a time so that extra spacing can be added
 * between letters, with the style index picking both the colour and the font.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Draws a line of text centred on x; the style gives its colour and font.
final class TextRenderer {

    static final int COLOR_LIGHT = 0;
    static final int COLOR_DARK = 1;
    static final int COLOR_TEXT = 2;
    static final int STYLE_TITLE = 3;
    static final int STYLE_PLAIN = 4;

    /**
     * Indexed by the style constants in step with fonts, so any style outside 0 to 4 throws an
     * index exception.
     */
    private static final int[] colors = {0xFFFFFF, 0xFF9900, 0xFFFFFF, 0xFFFF00, 0xFFFFFF};
    private static final Font[] fonts = {
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE),
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL)};

    static void drawText(Graphics g, String text, int x, int y, int anchor, int style) {
        drawText(g, text, x, y, anchor, 0, style);
    }

    // spacing: extra pixels between the letters
    static void drawText(Graphics g, String text, int x, int y, int anchor, int spacing, int style) {
        Font font = fonts[style];
        g.setFont(font);
        g.setColor(colors[style]);
        // For a 30-pixel string of 4 letters with spacing 2, the total width is 36, so the text
        // starts at x - 18.
        int left = x - (font.stringWidth(text) + spacing * (text.length() - 1)) / 2;
        for (int i = 0; i < text.length(); i++) {
            g.drawChar(text.charAt(i), left, y, Graphics.TOP | Graphics.LEFT);
            // No spacing follows the last letter, which matches the width counted above.
            left += font.charWidth(text.charAt(i)) + spacing;
        }
    }
}
