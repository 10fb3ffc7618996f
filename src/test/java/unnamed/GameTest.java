/*
 * Starts the MIDlet headless in MicroEmulator, waits for the Game canvas to show, then sets paused
 * so the run loop stops updating and painting and the test thread alone drives ScreenManager. step
 * mirrors one 40 ms loop pass with a given keyMask, and press goes through keyPressed so the real
 * key mapping is used. screen paints the current screen onto a black image for pixel checks.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the game in MicroEmulator as the phone does, holds its loop still with paused and
 * drives the screens by hand.
 */
public class GameTest
{
	private static Game game;

	private static GameDisplay display;

	@BeforeClass
	public static void start() throws Exception
	{
		org.microemu.app.Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml", "--rms", "memory", "--appclassloader", "system", "unnamed.Main" });
		while (Game.getInstance() == null || !Game.getInstance().isShown()) Thread.sleep(20);
		game = Game.getInstance();
		game.paused = true;
		// Lets a loop pass that is already past the paused check finish.
		Thread.sleep(200);
		display = (GameDisplay)game.screenManager.screens[1];
	}

	private static void step(int keyMask)
	{
		game.keyMask = keyMask;
		game.screenManager.update(40);
		game.keyMask = 0;
	}

	private static void press(int keyCode)
	{
		game.keyPressed(keyCode);
		// keyPressed has ORed the key's bit into keyMask, and step hands that mask to one update.
		step(game.keyMask);
	}

	private static void steps(int n)
	{
		for (int i = 0; i < n; i++) step(0);
	}

	private static Image blank()
	{
		Image image = Image.createImage(240, 320);
		image.getGraphics().fillRect(0, 0, 240, 320);
		return image;
	}

	private static int pixel(Image image, int x, int y)
	{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	// The least and greatest x and y of the pixels that are not black.
	private static int[] bounds(Image image)
	{
		// Starts empty; with nothing drawn, box[1] stays -1.
		int[] box = { 240, -1, 320, -1 };
		for (int x = 0; x < 240; x++)
		{
			for (int y = 0; y < 320; y++)
			{
				if (pixel(image, x, y) == 0) continue;
				box[0] = Math.min(box[0], x);
				box[1] = x;
				box[2] = Math.min(box[2], y);
				box[3] = Math.max(box[3], y);
			}
		}
		return box;
	}

	private static Image screen()
	{
		Image image = blank();
		game.screenManager.paint(image.getGraphics());
		return image;
	}

	// A new match, its mode picked by soft key, with the get-ready panel gone.
	private static void play(int mode)
	{
		game.screenManager.setScreen(1);
		display.panel.phase = 0;
		// 0x200000 picks mode 0 and 0x400000 picks mode 2; keyPressed sets them for key codes -6
		// and -7.
		step(mode == 0 ? 0x200000 : 0x400000);
		steps(7);
		// Fire in mode 0, or key 0 in mode 2, dismisses the get-ready panel; eight frames later
		// play runs.
		step(mode == 0 ? 0x10 : 0x20);
		steps(8);
		assertFalse(display.panel.isActive());
		assertTrue(game.controller.running);
	}

	@Test
	public void introShowsItsLineCentredThenTheBubble()
	{
		game.screenManager.setScreen(0);
		int[] box = bounds(screen());
		// Centred when min + max + 1 equals the extent, e.g. pixels 100 to 139 give 240.
		assertEquals(240, box[0] + box[1] + 1, 2);
		assertEquals(299, box[2] + box[3] + 1, 2);
		// The third frame brings the match screen, with its bubble open.
		steps(2);
		assertEquals(0, pixel(screen(), 0, 0));
		step(0);
		assertNotNull(display.bubble.textBox);
		assertTrue(pixel(screen(), 0, 0) != 0);
	}

	private static boolean arrows(int x, int y)
	{
		game.paused = false;
		Image image = blank();
		display.bubble.paint(image.getGraphics());
		game.paused = true;
		return pixel(image, x, y + 4) == 0xffffff;
	}

	@Test
	public void bubbleScrollsAndASoftKeyPicksTheMode()
	{
		game.screenManager.setScreen(1);
		MessageBubble bubble = display.bubble;
		assertFalse(arrows(bubble.upX, bubble.upY));
		assertTrue(arrows(bubble.downX, bubble.downY));
		// 0x2 is DOWN and 0x1 is UP.
		step(0x2);
		assertEquals(1, bubble.textBox.getScrollPosition());
		assertTrue(arrows(bubble.upX, bubble.upY));
		for (int i = 0; i < 20; i++) step(0x2);
		assertTrue(bubble.textBox.isAtEnd());
		assertFalse(arrows(bubble.downX, bubble.downY));
		int end = bubble.textBox.getScrollPosition();
		step(0x1);
		assertEquals(end - 1, bubble.textBox.getScrollPosition());
		// The choice closes the bubble, sets mode 2 and shows phase 7.
		press(-7);
		assertNull(bubble.textBox);
		assertEquals(2, display.mode);
		assertEquals(7, display.panel.phase);
		assertEquals(0, bubble.handleInput(0, true, true, true, true, true));
		Image image = blank();
		bubble.paint(image.getGraphics());
		assertEquals(-1, bounds(image)[1]);
	}

	@Test
	public void pointsSlideThePanelAndTheSixthEndsTheMatch()
	{
		play(0);
		// Key 6 (0x800) runs score(1, 3), which pauses the controller, so the clock is read here.
		step(0x800);
		int clock = display.elapsedTime;
		assertEquals(1, display.players[1].score);
		assertEquals(3, display.panel.phase);
		steps(6);
		step(0x10);
		assertEquals(29, display.panel.offset);
		step(0);
		assertEquals(0, display.panel.offset);
		step(0x10);
		steps(7);
		assertTrue(display.panel.isActive());
		// The first frame after the panel adds exactly its 40 ms.
		assertEquals(clock, display.elapsedTime);
		step(0);
		assertFalse(display.panel.isActive());
		assertEquals(clock + 40, display.elapsedTime);

		// The key-4 point makes 6, so the phase is 1 + 1 = 2. Its exit returns 1, and with
		// players[1] short of 6, update shows phase 6, whose exit returns 3 and calls init.
		display.players[2].score = 5;
		step(0x200);
		assertEquals(2, display.panel.phase);
		steps(8);
		step(0x10);
		steps(8);
		assertEquals(6, display.panel.phase);
		steps(8);
		step(0x10);
		steps(8);
		assertEquals(0, display.players[2].score);
		assertNotNull(display.bubble.textBox);
	}

	@Test
	public void faceToFaceNeedsBothKeys()
	{
		play(2);
		// Key 4 shows phase 1; in mode 2 the panel stays after key 4 alone and leaves once key 6
		// follows.
		press(Canvas.KEY_NUM4);
		assertEquals(1, display.panel.phase);
		steps(8);
		step(0x200);
		steps(3);
		assertEquals(0, display.panel.offset);
		step(0x800);
		steps(8);
		assertFalse(display.panel.isActive());

		// players[1] reaches 6 with phase 4, and 0xa00 is keys 4 and 6 together. Phase 4 returns
		// 2, which mode 2 turns into phase 10, and its exit leaves play stopped, so the next
		// update finds canContinue false and calls init.
		display.players[1].score = 5;
		step(0x800);
		steps(8);
		step(0xa00);
		steps(8);
		assertEquals(10, display.panel.phase);
		steps(8);
		step(0xa00);
		steps(8);
		assertFalse(game.controller.running);
		step(0);
		assertNotNull(display.bubble.textBox);
	}

	@Test
	public void wipeColoursEachStyleAndSkipsWideAreas()
	{
		WipeEffect wipe = new WipeEffect(null);
		// Each wipe starts from 0x123456, the colour expected for styles 5 and 6.
		int[] colours = { 0x072874, 0x0a9603, 0xff0000, 0x1eff00, 0xffb400, 0x123456 };
		for (int style = 0; style <= 6; style++)
		{
			Image image = blank();
			Graphics g = image.getGraphics();
			g.setColor(0x123456);
			wipe.setStyle(style);
			wipe.drawWipe(g, 240, 299);
			// Style 6 is ignored, so 5 stays.
			assertEquals(colours[Math.min(style, 5)], pixel(image, 0, 0));
		}
		Image image = blank();
		// A 241 by 240 area leaves the corner black.
		wipe.drawWipe(image.getGraphics(), 241, 240);
		assertEquals(0, pixel(image, 0, 0));
	}

	@Test
	public void textTableSplitsAroundItsMark()
	{
		// Ids go in as chars; a leading '%' leaves the first part empty.
		assertArrayEquals(new String[] { "", " wins the match" }, game.text.get('\u00c4'));
		assertArrayEquals(new String[] { "Point" }, game.text.get('\u0088'));
	}

	@Test
	public void panelLabelsFollowPhaseAndMode()
	{
		GameDisplay owner = new GameDisplay();
		StatusPanel panel = new StatusPanel(owner);
		owner.players[1].score = 2;
		owner.players[2].score = 3;
		// 125000 ms is 125 s, shown as 2:05.
		owner.elapsedTime = 125000;
		panel.setup(3, 1, 0, null, 0);
		assertEquals("Right scores", panel.labels[0]);
		assertEquals("Clean point", panel.labels[2]);
		assertEquals("2:05 played", panel.labels[3]);
		// players[2] is Left and players[1] is Right; mode 0 lists Left first, mode 2 lists Right
		// first.
		assertEquals("Left 3 Right 2", panel.labels[8]);
		panel.setup(1, 1, 0, null, 2);
		assertEquals("Left scores", panel.labels[0]);
		assertEquals("Your point!", panel.labels[6]);
		assertEquals("Point", panel.labels[7]);
		assertEquals("Right 2 Left 3", panel.labels[8]);
		panel.setup(5, 1, 0, null, 0);
		assertEquals("You win!", StatusPanel.statusText);
		assertEquals("Match over", panel.labels[0]);
		panel.setup(9, 1, 0, null, 0);
		assertEquals("Left player to serve", panel.labels[0]);

		owner.players[1].score = 6;
		panel.setup(10, 1, 0, null, 2);
		assertEquals("Right wins the match", panel.labels[8]);
		assertEquals("Winner!", panel.labels[7]);
		assertEquals("Loser", panel.labels[6]);
		owner.players[2].score = 6;
		panel.setup(10, 1, 0, null, 2);
		assertEquals("It's a draw", panel.labels[0]);
		owner.players[1].score = 0;
		panel.setup(10, 1, 0, null, 2);
		assertEquals("Left wins the match", panel.labels[0]);
		assertEquals("Winner!", panel.labels[6]);
	}

	// Slides the panel in, presses keyMask once at rest, and returns what tick gives as it leaves.
	private static int slide(StatusPanel panel, int phase, int mode, int keyMask)
	{
		panel.setup(phase, 1, 0, null, mode);
		for (int i = 0; i < 8; i++) panel.tick(0, 0);
		panel.tick(0, keyMask);
		for (int i = 0; i < 7; i++) panel.tick(0, 0);
		return panel.tick(0, 0);
	}

	@Test
	public void panelTellsWhichPhaseLeft()
	{
		StatusPanel panel = new StatusPanel(new GameDisplay());
		// Indexed by phase - 1: phase 4 gives 2, which update turns into the next panel, and phase
		// 6 gives 3, which restarts the match; only phase 10 leaves the controller paused.
		int[] returns = { 6, 1, 6, 2, 3, 3, 4, 0, 7, 0 };
		for (int phase = 1; phase <= 10; phase++)
		{
			game.controller.pause();
			assertEquals(returns[phase - 1], slide(panel, phase, 0, 0x10));
			assertFalse(panel.isActive());
			assertEquals("phase " + phase, phase != 10, game.controller.running);
		}
	}

	@Test
	public void keyZeroStartsFaceToFaceWhileTheMatchCanGoOn()
	{
		GameDisplay owner = new GameDisplay();
		StatusPanel panel = new StatusPanel(owner);
		// Key 0 on phase 7 in mode 2 returns 5 while the match can go on, and 0 once it cannot.
		assertEquals(5, slide(panel, 7, 2, 0x20));
		owner.players[2].score = 6;
		assertFalse(owner.canContinue());
		assertEquals(0, slide(panel, 7, 2, 0x20));
		assertEquals(0, panel.offset);
	}

	@Test
	public void turnedSlotsStandInTheirColumns()
	{
		int h = game.font.getLineHeight(1);
		for (int slot = 1; slot <= 2; slot++)
		{
			Image image = blank();
			Graphics g = image.getGraphics();
			g.setColor(0x123456);
			game.font.drawString(g, slot, "Left", slot == 2 ? 0 : 240, 150, 2);
			assertEquals(0x123456, g.getColor());
			int[] box = bounds(image);
			// The text lies within a line height of the edge, is taller than wide, and is centred
			// on y = 150, so min + max + 1 is 300.
			assertTrue(box[0] >= (slot == 2 ? 0 : 240 - h) && box[1] < (slot == 2 ? h : 240));
			assertTrue(box[3] - box[2] > box[1] - box[0]);
			assertEquals(300, box[2] + box[3] + 1, 2);
		}
	}

	@Test
	public void textBoxWrapsAtItsWidth()
	{
		TextBox box = new TextBox();
		int width = game.font.getStringWidth(0, "aa aa");
		for (int less = 0; less <= 1; less++)
		{
			// width fits "aa aa" exactly, so three words make two lines and one pixel less makes
			// three; a one-line height makes visible 1, so the scrollDown calls count the lines.
			box.setText("aa aa aa", width - less, game.font.getLineHeight(0), 0, 0, 0, 1);
			int lines = 1;
			for (; !box.isAtEnd(); lines++) box.scrollDown();
			assertEquals(2 + less, lines);
		}
	}
}
