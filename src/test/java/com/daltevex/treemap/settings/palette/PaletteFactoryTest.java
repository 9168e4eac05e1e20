/*
 * Checks PaletteFactory against the palette catalog. main must print one Java field declaration
 * per catalog definition, in catalog order. Name lookup must give each definition's palette, and
 * the fifth definition's palette for the default, an unknown name and null. Standard output is
 * redirected to a buffer only while main runs.
 */
package com.daltevex.treemap.settings.palette;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.daltevex.palette.PaletteCatalog;
import com.daltevex.palette.PaletteDefinition;

class PaletteFactoryTest {

    @Test
    void mainPrintsOneEntryPerCatalogPalette() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream standardOut = System.out;
        // Autoflush makes each println reach the buffer before it is read, and finally restores
        // System.out even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            PaletteFactory.main(new String[0]);
        } finally {
            System.setOut(standardOut);
        }

        // \R splits on any line break sequence, so the line count holds whatever separator the
        // platform prints.
        String[] lines = out.toString().split("\\R");
        List<PaletteDefinition> definitions = PaletteCatalog.getInstance().getDefinitions();
        assertEquals(definitions.size(), lines.length);
        for (int i = 0; i < lines.length; i++) {
            String name = definitions.get(i).getName();
            assertTrue(lines[i].startsWith("private static Entry " + name + " = new Entry(\"" + name + "\", Type."), lines[i]);
            assertTrue(lines[i].endsWith("});"), lines[i]);
        }
    }

    @Test
    void namedPalettesFollowTheCatalogAndUnknownNamesFallBackToTheFifth() {
        List<PaletteDefinition> definitions = PaletteCatalog.getInstance().getDefinitions();
        assertTrue(definitions.size() >= 5);
        for (PaletteDefinition definition : definitions) {
            PaletteSettings palette = PaletteFactory.getPaletteByName(definition.getName());
            assertEquals(definition.getName(), palette.toString());
        }
        PaletteSettings fifth = PaletteFactory.getPaletteByName(definitions.get(4).getName());
        // assertSame rather than assertEquals: the default and both fallbacks must be the very
        // instance returned for the fifth catalog name.
        assertSame(fifth, PaletteFactory.getDefaultPalette());
        assertSame(fifth, PaletteFactory.getPaletteByName("No such palette"));
        assertSame(fifth, PaletteFactory.getPaletteByName(null));
    }
}
