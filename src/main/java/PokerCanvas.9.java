import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PokerCanvas
  extends FullCanvas
  implements Runnable
{
  public Font font = Font.getDefaultFont();
  public int speedMode = 0;
  // set to force a single redraw of the current screen while paused
  public boolean paused = false;
  public long[] delays = { 12000000L, 6000000L, 4800000L, 6000000L, 13200000L, 7200000L };
  public String[] countryNames = { "牌国", "美国", "法国", "英国", "德国", "加拿大", "日本", "俄罗斯" };
  public String[] menuItems = { "游戏开始", "国家信息", "帮助", "关于", "游戏设置", "游戏结束" };
  public int[] defensePower = new int[8];
  public int[] counts = new int[8];
  public int cursor = 0;
  public int screen = 0;
  public int count = 0;
  public int flag2 = 1;
  public int limit = 100;
  public int counterW = 0;
  public int pausePending = 0;
  public int counterU;
  public boolean flag = false;
  public boolean keyReceived = false;
  public int eventCount = 0;
  public int cardsDealt = 0;
  public int counterG = 0;
  public int lastAction = 0;
  public boolean active = false;
  public Graphics graphics = null;
  public Thread gameThread = new Thread(this);
  public int width;
  public int height;
  public int centerX;
  public int centerY;
  public int busy = 0;
  public Image background = null;
  public Image[] buttonImages = new Image[6];
  public Image[] images = new Image[20];
  public Image[] cardImages = new Image[30];
  public Image[] suitImages = new Image[5];
  public Image[] buttonImages2 = new Image[3];
  public Image logoImage;
  public int actionCount = 0;
  public int[] stepX = new int[4];
  public int[] stepY = new int[4];
  public GameState[] players = new GameState[4];
  public int activeSeat;
  public int roundCount;
  public int countO;
  public int[] betOptions = new int[6];
  public long funds = 30000000L;
  public int[] counters = new int[5];
  public long blinkCounter;
  public int frame = 3;
  public int gamePhase = 0;
  public Sound sound = null;
  public byte[] clipDeal =  {  2, 74, 58, 64, 4, 0, 17, 32, 78, 4, 32, -125, 80, 33, 4, -111, -128, 0 };
  public byte[] clipChip = { 2, 74, 58, 64, 4, 0, 21, 32, -126, -80, 33, 3, 48, 57, 2, 16, 73, 54, -107, -128, 0 };
  public byte[] clipWin = { 2, 74, 58, 64, 4, 0, 27, 32, -126, -80, 33, 2, 80, 43, 3, 80, 33, 4, -110, -127, 8, 32, -46, 0, 0 };
  public byte[] clipLose = { 2, 74, 58, 64, 4, 0, 23, 32, -125, 20, 53, 67, -108, 73, 26, 19, -95, 122, 16, -127, -118, 0, 0 };
  public byte[] clipTick = { 2, 74, 58, 64, 4, 0, 15, 32, -125, 20, 57, 68, -109, -95, -124, 0, 0 };
  public byte[] clipFlip = { 2, 74, 58, 64, 4, 0, 15, 32, -126, 112, 39, 2, -112, 38, -46, -112, 0 };
  public byte[] bigWinMelody = { 2, 74, 58, 64, 4, 0, 41, 28, -125, 68, 53, 3, -124, 57, 4, -111, 33, 24, 21, 33, 88, 26, 1, -88, 28, -126, -120, -112, -126, 18, 97, 6, -128, 0 };
  public byte[] clickSound = { 2, 74, 58, 64, 4, 0, 9, 32, -126, 52, 49, 64, 0 };
  public byte[] clipCall = { 2, 74, 58, 64, 4, 0, 9, 32, -126, 116, 53, 64, 0 };
  public byte[] chipSound = { 2, 74, 58, 64, 4, 0, 7, 28, -126, -84, 0 };
  public byte[] clipRaise = { 2, 74, 58, 64, 4, 0, 27, 28, -126, 48, 43, 2, -48, 45, 3, 16, 49, 3, 80, 53, 3, -112, 73, 18, -128, 0 };
  public byte[] alertSound = { 2, 74, 58, 64, 4, 0, 31, 28, 78, 4, 24, -125, -112, 32, -61, 16, 33, 2, -48, 32, -62, 16, 39, 2, 12, 33, 2, 40, 0 };
  public byte[] clipBlind = { 2, 74, 58, 64, 4, 0, 9, 28, -125, 72, 56, 64, 0 };
  
  /**
   * Select (-5) or the 5 key (53) works as a two-press confirm: the first press only sets
   * counters[1], and the second leaves the result screen.
   */
  public void handleResultKey(int key)
  {
    switch (key)
    {
    case -5: 
    case 53: 
      if (this.counters[1] == 0)
      {
        this.counters[1] = 1;
      }
      else
      {
        this.lastAction += 1;
        this.screen = 30;
        // Drops the result-screen images and the betting set loaded into cardImages 10 to 24
        // before the next round, so they can be collected.
        this.images[0] = null;
        this.images[1] = null;
        this.images[2] = null;
        for (int i = 10; i < 25; i++) {
          this.cardImages[i] = null;
        }
        System.gc();
        nextRound();
      }
      break;
    }
  }
  
  public void beginResultScreen()
  {
    // loadOverlayImages sets screen to 30, so screen must be assigned after it, as below, or the
    // ending would never be painted.
    loadOverlayImages(25);
    this.count = 0;
    this.counters[0] = 0;
    this.counters[1] = 0;
    // Sound 20 loops, so it keeps playing until another playSound call stops it.
    playSound(20, this.frame);
    this.screen = 25;
  }
  
  /**
   * Each paint advances counters[0]. After 10 frames a black band rises from the bottom; its
   * height is counters[0] - 10.
   */
  public void paintEnding()
  {
    this.graphics.drawImage(this.images[0], 0, 0, 20);
    this.counters[0] += 1;
    if (this.counters[0] > 10)
    {
      // black band growing up from the bottom edge
      this.graphics.setColor(0, 0, 0);
      this.graphics.fillRect(0, this.height - this.counters[0] + 10, this.width, this.counters[0] - 10);
      // Holds the band at 42 pixels: the count reaches 52, the band is drawn, then it drops back
      // to 51, so every later frame repeats the same size.
      if (this.counters[0] > 51)
      {
        this.counters[0] -= 1;
        this.graphics.setColor(143, 255, 0);
        for (int i = 0; i < 3; i++) {
          // Three lines per page, 13 pixels apart, at height-40, height-27 and height-14. Page
          // count (0 to 4) uses storyLines 0 to 14.
          this.graphics.drawString(this.storyLines[(this.count * 3 + i)], 2, this.height - 40 + i * 13, 20);
        }
      }
    }
  }
  
  public void handleEndingKey(int key)
  {
    switch (key)
    {
    case -5: 
    case 53: 
      // Keys are ignored for the first 9 frames, before the band starts, so a held key cannot skip
      // a page unseen.
      if (this.counters[0] > 9)
      {
        this.count += 1;
        // The fifth press, after page 4, leaves the ending.
        if (this.count > 4)
        {
          this.screen = 30;
          this.images[0] = null;
          System.gc();
          loadStageImages(9);
          this.cursor = 100;
          saveGame();
          nextRound();
        }
      }
      break;
    }
  }
  
  public void loadStageImages(int stage)
  {
    // Screen 30 has no case in paint, so nothing is drawn while loading. Limit 300 gives a slow
    // first frame, after which updateSpeed restores the normal delay.
    this.screen = 30;
    this.limit = 300;
    // A failed load is swallowed: the slot that failed and every later slot in the same case keep
    // their previous value, which may be null.
    try
    {
      switch (stage)
      {
      case 0: 
        this.buttonImages[0] = Image.createImage("/image/poptl.png");
        this.buttonImages[1] = Image.createImage("/image/poptr.png");
        this.buttonImages[2] = Image.createImage("/image/popbl.png");
        this.buttonImages[3] = Image.createImage("/image/popbr.png");
        this.buttonImages[4] = Image.createImage("/image/mavata.png");
        this.cardImages[0] = Image.createImage("/image/menubg.png");
        this.images[1] = Image.createImage("/image/introtext.png");
        this.images[4] = Image.createImage("/image/icon18.png");
        break;
      case 1: 
        this.cardImages[1] = Image.createImage("/image/intro.png");
        // Slots 11, 13 and 14 are shared with stage 7, so loading either set replaces the other's
        // images.
        this.cardImages[11] = Image.createImage("/image/popupbox.png");
        this.cardImages[13] = Image.createImage("/image/popupleft.png");
        this.cardImages[14] = Image.createImage("/image/popupright.png");
        break;
      case 5: 
        this.cardImages[2] = Image.createImage("/image/coin1.png");
        this.cardImages[3] = Image.createImage("/image/coin2.png");
        this.cardImages[4] = Image.createImage("/image/coin3.png");
        this.cardImages[5] = Image.createImage("/image/coin4.png");
        this.cardImages[6] = Image.createImage("/image/coin5.png");
        this.cardImages[25] = Image.createImage("/image/pandonbar.png");
        this.cardImages[26] = Image.createImage("/image/mymoneybar.png");
        // Avatar file index is (bet - 1) * 2 + selected. For example bet 2 and selected 1 give
        // av3.png. Needs players 1 to 3 set and bet at least 1.
        int idx = (this.players[1].bet - 1) * 2 + this.players[1].selected;
        this.cardImages[27] = Image.createImage("/image/av" + idx + ".png");
        idx = (this.players[2].bet - 1) * 2 + this.players[2].selected;
        this.cardImages[28] = Image.createImage("/image/av" + idx + ".png");
        idx = (this.players[3].bet - 1) * 2 + this.players[3].selected;
        this.cardImages[29] = Image.createImage("/image/av" + idx + ".png");
        this.buttonImages2[0] = Image.createImage("/image/num_g.png");
        this.buttonImages2[1] = Image.createImage("/image/num_m.png");
        this.buttonImages2[2] = Image.createImage("/image/num_b.png");
        this.suitImages[0] = Image.createImage("/image/club.png");
        this.suitImages[1] = Image.createImage("/image/heart.png");
        this.suitImages[2] = Image.createImage("/image/dia.png");
        this.suitImages[3] = Image.createImage("/image/spade.png");
        this.suitImages[4] = Image.createImage("/image/cback.png");
        break;
      case 9: 
        // Reloads only the suit and card-back images, the same ones loaded at the end of stage 5.
        this.suitImages[0] = Image.createImage("/image/club.png");
        this.suitImages[1] = Image.createImage("/image/heart.png");
        this.suitImages[2] = Image.createImage("/image/dia.png");
        this.suitImages[3] = Image.createImage("/image/spade.png");
        this.suitImages[4] = Image.createImage("/image/cback.png");
        break;
      case 6: 
        this.cardImages[0] = Image.createImage("/image/floor2.png");
        break;
      case 7: 
        this.cardImages[10] = Image.createImage("/image/bat_check.png");
        this.cardImages[11] = Image.createImage("/image/bat_bbing.png");
        this.cardImages[12] = Image.createImage("/image/bat_call.png");
        this.cardImages[13] = Image.createImage("/image/bat_qut.png");
        this.cardImages[14] = Image.createImage("/image/bat_half.png");
        this.cardImages[15] = Image.createImage("/image/bat_die.png");
        this.cardImages[16] = Image.createImage("/image/cuser.png");
        this.cardImages[17] = Image.createImage("/image/textbbing.png");
        this.cardImages[18] = Image.createImage("/image/texthalf.png");
        this.cardImages[19] = Image.createImage("/image/textcall.png");
        this.cardImages[20] = Image.createImage("/image/textcheck.png");
        this.cardImages[21] = Image.createImage("/image/textqut.png");
        this.cardImages[22] = Image.createImage("/image/textdie.png");
        this.cardImages[23] = Image.createImage("/image/batokcell.png");
        this.cardImages[24] = Image.createImage("/image/batnocell.png");
        break;
      case 8: 
        // Reloads both the stage 0 background and the stage 1 set.
        this.cardImages[0] = Image.createImage("/image/menubg.png");
        this.cardImages[1] = Image.createImage("/image/intro.png");
        this.cardImages[11] = Image.createImage("/image/popupbox.png");
        this.cardImages[13] = Image.createImage("/image/popupleft.png");
        this.cardImages[14] = Image.createImage("/image/popupright.png");
      }
    }
    catch (IOException e) {}catch (Exception e) {}
  }
  
  public void loadOverlayImages(int set)
  {
    // Same loading screen and slow first frame as loadStageImages. Slots 0 to 3 and 6, 7 are
    // reused by several sets, so each load overwrites what the last one put there.
    this.screen = 30;
    this.limit = 300;
    try
    {
      switch (set)
      {
      case 5: 
        this.images[1] = Image.createImage("/image/sound.png");
        this.images[2] = Image.createImage("/image/speedicon.png");
        this.images[3] = Image.createImage("/image/arrow.png");
        this.images[6] = Image.createImage("/image/ezleft.png");
        this.images[7] = Image.createImage("/image/ezright.png");
        break;
      case 6: 
        this.images[6] = Image.createImage("/image/ezleft.png");
        this.images[7] = Image.createImage("/image/ezright.png");
        break;
      case 8: 
        // Slot 0 holds the skip image here but the ending image in set 25.
        this.images[0] = Image.createImage("/image/skip.png");
        this.images[2] = Image.createImage("/image/ponynor.png");
        break;
      case 10: 
        this.images[3] = Image.createImage("/image/arrow.png");
        this.images[6] = Image.createImage("/image/ezleft.png");
        this.images[7] = Image.createImage("/image/ezright.png");
        break;
      case 11: 
        this.images[10] = Image.createImage("/image/flag_korea.png");
        this.images[11] = Image.createImage("/image/flag_america.png");
        this.images[12] = Image.createImage("/image/flag_france.png");
        this.images[13] = Image.createImage("/image/flag_england.png");
        this.images[14] = Image.createImage("/image/flag_germany.png");
        this.images[15] = Image.createImage("/image/flag_china.png");
        this.images[16] = Image.createImage("/image/flag_japan.png");
        this.images[17] = Image.createImage("/image/flag_russia.png");
        break;
      case 12: 
        this.images[10] = Image.createImage("/image/item_airplan.png");
        this.images[11] = Image.createImage("/image/item_helicopter.png");
        this.images[12] = Image.createImage("/image/item_missile.png");
        this.images[13] = Image.createImage("/image/item_tank.png");
        this.images[14] = Image.createImage("/image/item_submarine.png");
        this.images[15] = Image.createImage("/image/item_ship.png");
        break;
      case 28: 
        this.images[6] = Image.createImage("/image/ezleft.png");
        this.images[7] = Image.createImage("/image/ezright.png");
        break;
      case 20: 
        this.images[1] = Image.createImage("/image/arrowwin.png");
        this.images[2] = Image.createImage("/image/arrowlose.png");
        break;
      case 19: 
        this.images[0] = Image.createImage("/image/hiddenhand.png");
        break;
      case 25: 
        this.images[0] = Image.createImage("/image/ending1.png");
      }
    }
    catch (IOException e) {}catch (Exception e) {}
  }
  
  /**
   * Loop bounds match the array lengths (20 and 30). Dropping every reference lets System.gc
   * reclaim the images before the next set loads.
   */
  public void clearMenuImages()
  {
    for (int i = 0; i < 20; i++) {
      this.images[i] = null;
    }
    System.gc();
  }
  
  public void clearGameImages()
  {
    for (int i = 0; i < 30; i++) {
      this.cardImages[i] = null;
    }
    System.gc();
  }
  
  /**
   * The loop runs until flag is set. Each pass repaints and then sleeps limit milliseconds.
   */
  public void run()
  {
    while (!this.flag)
    {
      if (this.screen == 1)
      {
        // logo screen: wait up to two seconds or until a key is pressed
        repaint();
        int i = 0;
        try
        {
          // At most 20 sleeps of 100 ms, so the logo stays up for 2 seconds unless keyPressed sets
          // keyReceived first.
          while ((i < 20) && (!this.keyReceived))
          {
            Thread.sleep(100L);
            i++;
          }
        }
        catch (Exception e) {}
        this.screen = 2;
        // screen changes to 2 before the logo is released, so paint no longer draws it.
        this.logoImage = null;
      }
      else
      {
        // Whole seconds since the epoch, for blink timing.
        this.blinkCounter = (System.currentTimeMillis() / 1000L);
        if (this.busy == 1)
        {
          repaint(0, 0, this.width, this.height);
          updateSpeed();
          try
          {
            Thread.sleep(this.limit);
          }
          catch (InterruptedException e) {}
        }
        else
        {
          repaint(0, 0, this.width, this.height);
          updateSpeed();
          try
          {
            Thread.sleep(this.limit);
          }
          catch (InterruptedException e) {}
          // A pause request takes effect only after one more full frame has been drawn and slept.
          if (this.pausePending == 1)
          {
            this.pausePending = 0;
            this.busy = 1;
          }
        }
      }
    }
  }
  
  public void updateSpeed()
  {
    // 300 is the delay loadStageImages and loadOverlayImages use for the loading frame. Any other
    // value is left alone, so the reset happens once per load.
    if (this.limit == 300)
    {
      if (this.gamePhase == 0) {
        this.limit = 100;
      } else if (this.gamePhase == 1) {
        this.limit = 200;
      } else {
        this.limit = 150;
      }
    }
  }
  
  public void paint(Graphics g)
  {
    this.graphics = g;
    // Screens with no case, such as 30, draw nothing; only the pause overlay below can appear on
    // them.
    switch (this.screen)
    {
    case 1: 
      g.setColor(16777215);
      g.fillRect(0, 0, this.width, this.height);
      g.drawImage(this.logoImage, (this.width - this.logoImage.getWidth()) / 2, (this.height - this.logoImage.getHeight()) / 2, 0);
      break;
    case 2: 
      drawLoading();
      break;
    case 3: 
      drawPressAnyKey();
      break;
    case 4: 
      drawMainMenu();
      break;
    case 5: 
      drawOptionsScreen();
      break;
    case 6: 
      drawHelpScreen();
      break;
    case 8: 
      drawStory();
      break;
    case 10: 
      drawInfoScreen();
      break;
    case 11: 
      drawRankingScreen();
      break;
    case 12: 
      drawWeaponScreen();
      break;
    case 13: 
      drawRules();
      break;
    case 14: 
      // While paused, these screens redraw only when paused is set, and clearing it keeps it to
      // one redraw.
      if (this.busy == 0) {
        drawDialog();
      } else if (this.paused) {
        drawDialog();this.paused = false;
      }
      break;
    case 15: 
      if (this.busy == 0) {
        drawTable();
      } else {
        drawMenuBar();
      }
      break;
    case 16: 
      if (this.busy == 0) {
        updateGame();
      } else {
        drawMenuBar();
      }
      break;
    case 17: 
      if (this.busy == 0) {
        drawSelection();
      } else if (this.paused) {
        drawSelection();this.paused = false;
      }
      break;
    case 18: 
      if (this.busy == 0)
      {
        advanceTurn();
        drawFrame();
        this.paused = false;
      }
      else if (this.paused)
      {
        drawFrame();
        this.paused = true;
      }
      break;
    case 19: 
      if (this.busy == 0) {
        drawIntro();
      } else if (this.paused) {
        drawIntro();this.paused = false;
      }
      break;
    case 20: 
      if (this.busy == 0) {
        drawResults();
      } else if (this.paused) {
        drawResults();this.paused = false;
      }
      break;
    case 25: 
      paintEnding();
      break;
    case 28: 
      drawHelpPanel();
      break;
    case 29: 
      drawMenu();
      // Opening the menu also pauses the game, so the overlay below shows the confirm label.
      this.busy = 1;
      break;
    case 31: 
      drawAboutScreen();
    }
    // Screen 1 is the logo and never gets the overlay.
    if ((this.busy == 1) && (this.screen != 1))
    {
      if (this.screen != 29)
      {
        g.setColor(0, 71, 0);
        g.fillRoundRect(this.centerX - 25, this.centerY - 7, 49, 25, 10, 10);
        g.setColor(143, 255, 0);
        g.fillRoundRect(this.centerX - 24, this.centerY - 6, 47, 23, 10, 10);
        g.setColor(0, 0, 0);
        g.fillRoundRect(this.centerX - 23, this.centerY - 5, 45, 21, 10, 10);
        g.setColor(143, 255, 0);
        g.drawString("暂停", this.centerX, this.centerY, 17);
      }
      // Limits the redraw to the bottom 28-pixel strip of a 176-pixel-wide screen, so the
      // background repaints only behind the soft-key labels.
      g.setClip(0, 180, 176, 28);
      g.drawImage(this.background, 0, 0, 20);
      g.setColor(16777215);
      if (this.screen != 29) {
        g.drawString("继续", 150, 190, 0);
      } else {
        g.drawString("确认", 0, 190, 0);
      }
      if (this.screen == 29)
      {
        g.setColor(0, 71, 0);
        g.fillRoundRect(this.centerX - 25, this.centerY - 7, 49, 25, 10, 10);
        g.setColor(143, 255, 0);
        g.fillRoundRect(this.centerX - 24, this.centerY - 6, 47, 23, 10, 10);
        g.setColor(0, 0, 0);
        g.fillRoundRect(this.centerX - 23, this.centerY - 5, 45, 21, 10, 10);
        g.setColor(143, 255, 0);
        g.drawString("暂停", this.centerX, this.centerY, 17);
      }
    }
  }
  
  /**
   * Any key ends the logo wait in run().
   */
  public void keyPressed(int code)
  {
    this.keyReceived = true;
    switch (this.screen)
    {
    case 4: 
      handleMainKey(code);
      break;
    case 5: 
      handleOptionsKey(code);
      break;
    case 6: 
      handleListKey(code);
      break;
    case 29: 
      handleMenuKey(code);
      break;
    case 8: 
      handleStoryKey(code);
      break;
    case 31: 
      handleAboutKey(code);
      break;
    case 10: 
      handleInfoMenuKey(code);
      break;
    case 11: 
      handleNationKey(code);
      break;
    case 12: 
      handleWeaponKey(code);
      break;
    case 17: 
      if (this.busy == 0) {
        onGameKey(code);
      } else if (code == -7) {
        this.busy = 0;
      }
      break;
    case 18: 
      if (this.busy == 0) {
        handleKey2(code);
      } else if (code == -7) {
        this.busy = 0;
      }
      break;
    case 14: 
      if (this.busy == 0) {
        handleKey3(code);
      } else if (code == -7) {
        this.busy = 0;
      }
      break;
    case 19: 
      if (this.busy == 0) {
        handleIntroKey(code);
      } else if (code == -7) {
        this.busy = 0;
      }
      break;
    case 20: 
      if (this.busy == 0) {
        handleResultKey(code);
      } else if (code == -7) {
        this.busy = 0;
      }
      break;
    case 25: 
      handleEndingKey(code);
      break;
    case 3: 
      // Keys are ignored until counters[0] passes 250.
      if (this.counters[0] > 250)
      {
        this.screen = 30;
        this.cardImages[0] = null;
        clearMenuImages();
        enterMenu(1);
      }
      break;
    case 15: 
    case 16: 
      // On the table screens -7 toggles pause, and -6 opens the menu only while not paused.
      if (code == -7) {
        if (this.busy == 1) {
          this.busy = 0;
        } else {
          this.busy = 1;
        }
      } else if ((code == -6) && (this.busy == 0)) {
        openMenu();
      }
      break;
    case 28: 
      onRulesKey(code);
    }
  }
  
  /**
   * x and y are the full width and height of a frame centred on (centerX, centerY). For x = 100
   * and y = 60 the fill is 92 by 52, and the bevel lines lie 2, 3 and 4 pixels inside the edge.
   */
  public void drawWoodFrame(int x, int y)
  {
    int x2 = x >> 1;
    int y2 = y >> 1;
    
    this.graphics.setColor(182, 73, 0);
    this.graphics.fillRect(this.centerX - x2 + 4, this.centerY - y2 + 4, x - 8, y - 8);
    
    this.graphics.setColor(219, 182, 85);
    this.graphics.drawLine(this.centerX - x2, this.centerY - y2 + 2, this.centerX + x2, this.centerY - y2 + 2);
    this.graphics.drawLine(this.centerX - x2, this.centerY + y2 - 3, this.centerX + x2, this.centerY + y2 - 3);
    this.graphics.drawLine(this.centerX - x2 + 2, this.centerY - y2, this.centerX - x2 + 2, this.centerY + y2);
    this.graphics.drawLine(this.centerX + x2 - 3, this.centerY - y2, this.centerX + x2 - 3, this.centerY + y2);
    
    this.graphics.setColor(182, 109, 0);
    this.graphics.drawLine(this.centerX - x2, this.centerY - y2 + 3, this.centerX + x2, this.centerY - y2 + 3);
    this.graphics.drawLine(this.centerX - x2, this.centerY + y2 - 4, this.centerX + x2, this.centerY + y2 - 4);
    this.graphics.drawLine(this.centerX - x2 + 3, this.centerY - y2, this.centerX - x2 + 3, this.centerY + y2);
    this.graphics.drawLine(this.centerX + x2 - 4, this.centerY - y2, this.centerX + x2 - 4, this.centerY + y2);
    
    this.graphics.setColor(255, 182, 0);
    this.graphics.drawLine(this.centerX - x2, this.centerY - y2 + 4, this.centerX + x2, this.centerY - y2 + 4);
    this.graphics.drawLine(this.centerX - x2 + 4, this.centerY - y2, this.centerX - x2 + 4, this.centerY + y2);
    
    this.graphics.setColor(146, 0, 0);
    this.graphics.drawLine(this.centerX - x2, this.centerY + y2 - 5, this.centerX + x2, this.centerY + y2 - 5);
    this.graphics.drawLine(this.centerX + x2 - 5, this.centerY - y2, this.centerX + x2 - 5, this.centerY + y2);
    
    // Corner images go last so they cover the line ends. Their anchors (TOP|LEFT, TOP|RIGHT,
    // BOTTOM|LEFT, BOTTOM|RIGHT) keep each one inside its corner.
    this.graphics.drawImage(this.buttonImages[0], this.centerX - x2, this.centerY - y2, 20);
    this.graphics.drawImage(this.buttonImages[1], this.centerX + x2, this.centerY - y2, 24);
    this.graphics.drawImage(this.buttonImages[2], this.centerX - x2, this.centerY + y2, 36);
    this.graphics.drawImage(this.buttonImages[3], this.centerX + x2, this.centerY + y2, 40);
  }
  
  /**
   * Callers pass frame as enabled, so 0 silences every sound. soundId must be one of the cases
   * below, or sound stays null before setGain.
   */
  public void playSound(int soundId, int enabled)
  {
    if (enabled == 0) {
      return;
    }
    // Only one sound plays at a time: any clip still playing is stopped first.
    if (this.sound != null)
    {
      this.sound.stop();
      this.sound = null;
    }
    switch (soundId)
    {
    case 0: 
      // Format 1 is Sound.FORMAT_TONE, so each byte array is tone data.
      this.sound = new Sound(this.clipDeal, 1);
      break;
    case 1: 
      this.sound = new Sound(this.clipChip, 1);
      break;
    case 2: 
      this.sound = new Sound(this.clipWin, 1);
      break;
    case 3: 
      this.sound = new Sound(this.clipLose, 1);
      break;
    case 4: 
      this.sound = new Sound(this.clipTick, 1);
      break;
    case 5: 
      this.sound = new Sound(this.clipFlip, 1);
      break;
    case 12: 
      this.sound = new Sound(this.bigWinMelody, 1);
      break;
    case 13: 
      this.sound = new Sound(this.clickSound, 1);
      break;
    case 14: 
      this.sound = new Sound(this.clipCall, 1);
      break;
    case 15: 
      this.sound = new Sound(this.themeMelody, 1);
      break;
    case 16: 
      this.sound = new Sound(this.chipSound, 1);
      break;
    case 17: 
      this.sound = new Sound(this.clipRaise, 1);
      break;
    case 18: 
      this.sound = new Sound(this.alertSound, 1);
      break;
    case 19: 
      this.sound = new Sound(this.clipBlind, 1);
      break;
    case 20: 
      this.sound = new Sound(this.fanfareMelody, 1);
    }
    // Nokia Sound gain runs from 0 to 255.
    this.sound.setGain(200);
    // the ending fanfare loops, every other sound plays once
    if (soundId == 20) {
      this.sound.play(0);
    } else {
      this.sound.play(1);
    }
  }
}
