/*
 * Tests the page setup dialog, the print preview and the save-as round trip against a live frame.
 * resetPageSettings puts every listed page setting and the last directory back after each test,
 * because the settings store is reached statically and shared. openSample saves and reopens a
 * project whose long name and eighty rows run past the page. Modal dialogs are answered by Swing
 * timers that find the showing JDialog and close or approve it, because the call that opens them
 * does not return until then.
 */
package com.brabeza.datefmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.brabeza.RefreshEvent;
import com.brabeza.ScanResult;

public class PageSetupTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void resetPageSettings() {
        // Each listed setting goes back to its default after every test.
        for (SettingValue<?> s : Arrays.asList(PageSettingsStore.scaleModeSetting(),
                PageSettingsStore.scalePercentSetting(), PageSettingsStore.pagesWideSetting(),
                PageSettingsStore.pagesTallSetting(), PageSettingsStore.centeredSetting(),
                PageSettingsStore.paperNameSetting(), PageSettingsStore.collateSetting(),
                PageSettingsStore.pageWidthSetting(), PageSettingsStore.pageHeightSetting(),
                PageSettingsStore.leftMarginSetting(), PageSettingsStore.topMarginSetting(),
                PageSettingsStore.rightMarginSetting(), PageSettingsStore.bottomMarginSetting(),
                PageSettingsStore.printCountSetting(), PageSettingsStore.pageIndexSetting())) {
            s.reset();
        }
        PageSettingsStore.getDefault().setLastDirectory("");
    }

    /** Opens a project whose name runs past the right margin and whose lines run past the bottom one. */
    private RefreshEvent openSample() throws Exception {
        // A name of 120 W characters is wider than the page.
        RefreshEvent project = new RefreshEvent(String.join("", Collections.nCopies(120, "W")));
        for (int i = 0; i < 80; i++) {
            // Eighty rows alternate between the groups even and odd.
            project.getScanResults().add(new ScanResult("resource " + i, i % 2 == 0 ? "even" : "odd"));
        }
        String path = tmp.newFile("sample.xml").getPath();
        // The project is saved and then opened from disk, so the frame shows what was read back.
        project.saveAs(path);
        SPVFrame.open(path);
        return project;
    }

    /**
     * The fields are set after show, so the texts given here replace whatever show put into them.
     */
    private static PageSetupDialog showPageSetup(String left, String top) {
        PageSetupDialog dialog = new PageSetupDialog();
        dialog.show(SPVFrame.instance);
        dialog.leftMarginField.setText(left);
        dialog.topMarginField.setText(top);
        return dialog;
    }

    /**
     * Builds the project name followed by one resource/group line per row, so projects can be
     * compared as text.
     */
    private static String describe(RefreshEvent project) {
        StringBuilder sb = new StringBuilder(project.getJournalName());
        for (ScanResult r : project.getScanResults()) {
            sb.append('\n').append(r.getResourceName()).append('/').append(r.getGroup());
        }
        return sb.toString();
    }

    @Test
    public void okStoresTheMarginsAndABadMarginStoresNothing() {
        SPVFrame.open(null);
        // Margins are typed in inches and stored in points at 72 per inch, so 0.5 gives 36 and 2
        // gives 144.
        PageSetupDialog.runApply(showPageSetup("0.5", "2"));
        // the width and height fields keep 6.5 and 9 inches of the default letter page
        assertEquals(36.0, PageSettingsStore.leftMarginSetting().getValue(), 1e-9);
        // Right and bottom follow from the page. 612 points wide minus 36 left minus 6.5 inches
        // (468) leaves 108, and 792 tall minus 144 top minus 9 inches (648) leaves 0.
        assertEquals(144.0, PageSettingsStore.topMarginSetting().getValue(), 1e-9);
        assertEquals(108.0, PageSettingsStore.rightMarginSetting().getValue(), 1e-9);
        assertEquals(0.0, PageSettingsStore.bottomMarginSetting().getValue(), 1e-9);

        // A margin that is not a number must raise a message dialog and leave the stored margins
        // unchanged.
        PageSetupDialog dialog = showPageSetup("half", "1");
        AtomicBoolean messageShown = new AtomicBoolean();
        // runApply does not return while the modal message is open. This timer fires every 200 ms
        // on the event thread, records that a dialog was showing and disposes it.
        Timer closer = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    messageShown.set(true);
                    w.dispose();
                }
            }
        });
        closer.start();
        PageSetupDialog.runApply(dialog);
        closer.stop();
        assertTrue(messageShown.get());
        // The margins still hold the values from the first apply.
        assertEquals(36.0, PageSettingsStore.leftMarginSetting().getValue(), 1e-9);
        assertEquals(144.0, PageSettingsStore.topMarginSetting().getValue(), 1e-9);
    }

    @Test
    public void previewDrawsTextOnlyInsideThePrintableArea() throws Exception {
        openSample();
        PrintPreviewer.open();
        PageSetupDialog dialog = showPageSetup("1.5", "1");
        dialog.widthField.setText("3");
        dialog.heightField.setText("4");
        // OK with the preview open lays it out again with the new margins
        PageSetupDialog.runApply(dialog);
        // The printable area in points is left 1.5 in = 108, top 1 in = 72, width 3 in = 216 and
        // height 4 in = 288.
        Rectangle area = new Rectangle(108, 72, 216, 288);

        // The image is a letter page in points, at one pixel per point.
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        SPVFrame.displayWindow.canvas.paint(g);
        g.dispose();
        int ink = 0;
        // Every non-white pixel must lie inside the area, and at least one must exist. The
        // overflowing name and rows therefore have to be clipped, not drawn past the margins.
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                if (page.getRGB(x, y) != Color.WHITE.getRGB()) {
                    assertTrue("ink at " + x + "," + y, area.contains(x, y));
                    ink++;
                }
            }
        }
        assertTrue(ink > 0);
    }

    @Test
    public void savingThenOpeningGivesTheSameProject() throws Exception {
        RefreshEvent sample = openSample();
        // The name is chosen without an extension, and the saved file is expected as copy.xml.
        File chosen = new File(tmp.getRoot(), "copy");
        // chooseAndSaveFile waits on the file chooser dialog, so the timer selects the file and
        // approves it once the dialog is showing.
        Timer chooser = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
                    JFileChooser c = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                    c.setSelectedFile(chosen);
                    c.approveSelection();
                }
            }
        });
        chooser.start();
        AppUtils.chooseAndSaveFile();
        chooser.stop();

        File saved = new File(tmp.getRoot(), "copy.xml");
        assertTrue(saved.isFile());
        SPVFrame.open(saved.getPath());
        // The name and every row must survive the save and the reopen.
        assertEquals(describe(sample), describe(SPVFrame.getCurrentEvent()));
    }
}
