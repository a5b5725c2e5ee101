import java.io.IOException;

import javax.microedition.lcdui.Image;

// Loads the game's images from the MIDlet's resources.
final class ImageLoader {

    static Image load(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException ex) {
            System.out.println("cannot load " + path);
            return null;
        }
    }
}
