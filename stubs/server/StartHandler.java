// Part of the replacement backend (see BackendServer): the start area's paths. Tab icons
// static/tab_<name>.png (before selection) and static/tab_<name>_on.png (selected), drawn as
// placeholder art: a round icon in grey or, when selected, in the tab bar's selected red, with the
// name's initial letter.
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class StartHandler implements BackendServer.Handler {
    private static final int SIZE = 48;

    @Override
    public BackendServer.Response handle(BackendServer.Request request) throws IOException {
        String path = request.path;
        if (!path.startsWith("static/tab_") || !path.endsWith(".png")) {
            return null;
        }
        String name = path.substring("static/tab_".length(), path.length() - ".png".length());
        boolean selected = name.endsWith("_on");
        if (selected) {
            name = name.substring(0, name.length() - "_on".length());
        }
        if (name.isEmpty()) {
            return null;
        }
        return new BackendServer.Response(200, "image/png", icon(name, selected));
    }

    private static byte[] icon(String name, boolean selected) throws IOException {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(selected ? new Color(0xFF4E4E) : new Color(0x999999));
        g.fillOval(2, 2, SIZE - 4, SIZE - 4);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        String letter = name.substring(0, 1).toUpperCase();
        int width = g.getFontMetrics().stringWidth(letter);
        g.drawString(letter, (SIZE - width) / 2, SIZE / 2 + 9);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
