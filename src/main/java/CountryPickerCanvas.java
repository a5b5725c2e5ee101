/*
 * Full-screen picker that lets the player choose a country when a score is submitted. Countries
 * are grouped one row per initial letter, and the selected row and the position within that row
 * are the only state. keyPressed changes these two values, and paint draws a strip of letters plus
 * the current row's list. Confirming a choice stores it in SwampRaidersMIDlet.playerCountry and
 * starts the upload through the midlet's score form.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class CountryPickerCanvas extends Canvas {

    private SwampRaidersMIDlet midlet;
    /**
     * Index i of letters labels row i of countries, so both arrays must keep 26 entries in the
     * same order; paint indexes letters with positions derived from countryRow.
     */
    private String[] letters = new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * There is one row for each letter from a to z. Every row ends with "other", and the w and x
     * rows hold only that entry, so no row is empty and countryIndex 0 is valid after any row
     * change.
     */
    private String[][] countries = new String[][]{{"Algeria", "Argentina", "Armenia", "Australia", "Austria", "Azerbaijan", "other"}, {"Bahrain", "Bangladesh", "Belgium", "Bolivia", "Bosnia", "Botswana", "Brazil", "Brunei", "Bulgaria", "other"}, {"Cambodia", "Canada", "Chile", "China", "Colombia", "Croatia", "Cuba", "Cyprus", "Czech Republic", "other"}, {"Denmark", "other"}, {"Ecuador", "Egypt", "Estonia", "Ethiopia", "other"}, {"Finland", "France", "other"}, {"Germany", "Ghana", "Greece", "other"}, {"Hong Kong", "Hungary", "other"}, {"India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "other"}, {"Jamaica", "Japan", "Jordan", "other"}, {"Kazakhstan", "Kenya", "Kuwait", "other"}, {"Latvia", "Lebanon", "Libya", "Lithuania", "other"}, {"Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico", "Morocco", "other"}, {"Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "other"}, {"Oman", "other"}, {"Pakistan", "Paraguay", "Peru", "Philippines", "Poland", "Portugal", "other"}, {"Qatar", "other"}, {"Romania", "Russia", "other"}, {"Saudi Arabia", "Serbia", "Singapore", "Slovakia", "Slovenia", "South Africa", "Spain", "Sri Lanka", "Sweden", "Switzerland", "Syria", "other"}, {"Taiwan", "Tanzania", "Thailand", "Turkey", "other"}, {"Uganda", "Ukraine", "United Arab Emirates", "United Kingdom", "United States", "Uruguay", "other"}, {"Venezuela", "Vietnam", "other"}, {"other"}, {"other"}, {"Yemen", "other"}, {"Zambia", "Zimbabwe", "other"}};
    /**
     * Selected row, kept between 0 and 25 by the wrapping in keyPressed.
     */
    private int countryRow;
    /**
     * Position within countries[countryRow]. It is reset to 0 whenever the row changes, so it
     * never points past the end of a shorter row.
     */
    private int countryIndex;

    /**
     * Construction also shows the canvas: it becomes the display's current screen at once. It uses
     * the midlet held in SwampRaidersMIDlet.instance, which must already be set.
     */
    public CountryPickerCanvas() {
        this.midlet = SwampRaidersMIDlet.instance;
        this.setFullScreenMode(true);
        Display.getDisplay(this.midlet).setCurrent(this);
    }

    protected final void paint(Graphics graphics) {
        graphics.setClip(0, 0, SwampRaidersMIDlet.screenWidth, SwampRaidersMIDlet.screenHeight);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, SwampRaidersMIDlet.screenWidth, SwampRaidersMIDlet.screenHeight);
        TextRenderer.drawText(graphics, "select your country", SwampRaidersMIDlet.screenWidth / 2, 10, 20, 0, TextRenderer.COLOR_DARK);
        TextRenderer.drawText(graphics, "{", 10, 30, 20, 0, TextRenderer.COLOR_DARK);
        TextRenderer.drawText(graphics, "}", SwampRaidersMIDlet.screenWidth - 9, 30, 20, 0, TextRenderer.COLOR_DARK);
        int i = 0;
        // Only 15 letters fit the strip, drawn 10 pixels apart from x=48. For rows 0 to 14 the
        // strip shows a to o, with the selected letter dark. For later rows the strip slides so
        // the selected letter stays in the last slot; e.g. countryRow 20 shows letters 6 to 20 (g
        // to u), with u dark in slot 14.
        while (i < 15) {
            if (this.countryRow < 15) {
                if (i == this.countryRow) {
                    TextRenderer.drawText(graphics, this.letters[i], 48 + i * 10, 30, 20, 0, TextRenderer.COLOR_DARK);
                } else {
                    TextRenderer.drawText(graphics, this.letters[i], 48 + i * 10, 30, 20, 0, TextRenderer.COLOR_LIGHT);
                }
            } else if (i == 14) {
                TextRenderer.drawText(graphics, this.letters[i + (this.countryRow - 14)], 48 + i * 10, 30, 20, 0, TextRenderer.COLOR_DARK);
            } else {
                TextRenderer.drawText(graphics, this.letters[i + (this.countryRow - 14)], 48 + i * 10, 30, 20, 0, TextRenderer.COLOR_LIGHT);
            }
            ++i;
        }
        i = 0;
        // The current row's names are centred and spaced 10 pixels apart from y=50; the selected
        // name is drawn in the dark colour.
        while (i < this.countries[this.countryRow].length) {
            if (i == this.countryIndex) {
                TextRenderer.drawText(graphics, this.countries[this.countryRow][i], SwampRaidersMIDlet.screenWidth / 2, 50 + i * 10, 20, 0, TextRenderer.COLOR_DARK);
            } else {
                TextRenderer.drawText(graphics, this.countries[this.countryRow][i], SwampRaidersMIDlet.screenWidth / 2, 50 + i * 10, 20, 0, TextRenderer.COLOR_LIGHT);
            }
            ++i;
        }
    }

    /**
     * Digit codes 54, 52, 56, 50 and 53 (keys 6, 4, 8, 2 and 5) share handling with the negative
     * codes beside them; any other key is ignored.
     */
    protected final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -4:
            case 54: {
                // Right wraps from the last row, 25, back to row 0.
                this.countryRow = this.countryRow < 25 ? ++this.countryRow : 0;
                this.countryIndex = 0;
                System.out.println("RIGHT PRESSED");
                return;
            }
            case -3:
            case 52: {
                // Left wraps from row 0 to 0 + 25, the last row.
                this.countryRow = this.countryRow > 0 ? --this.countryRow : this.countryRow + 25;
                this.countryIndex = 0;
                System.out.println("LEFT PRESSED...");
                return;
            }
            case -2:
            case 56: {
                // Down wraps from the row's last entry to 0, and up wraps the other way; e.g. in a
                // 7-entry row, up from 0 goes to 6.
                this.countryIndex = this.countryIndex < this.countries[this.countryRow].length - 1 ? ++this.countryIndex : 0;
                System.out.println("DOWN PRESSED...");
                return;
            }
            case -1:
            case 50: {
                this.countryIndex = this.countryIndex > 0 ? --this.countryIndex : this.countryIndex + (this.countries[this.countryRow].length - 1);
                System.out.println("UP PRESED...");
                return;
            }
            case -5:
            case 53: {
                // Fire records the highlighted name, which may be "other", and calls startUpload
                // on midlet.scoreForm. That form must exist before this canvas receives keys.
                System.out.println("country=" + this.countries[this.countryRow][this.countryIndex]);
                SwampRaidersMIDlet.playerCountry = this.countries[this.countryRow][this.countryIndex];
                this.midlet.scoreForm.startUpload();
                return;
            }
        }
    }

}
