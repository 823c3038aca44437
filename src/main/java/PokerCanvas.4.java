import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class PokerCanvas extends FullCanvas implements Runnable {

    // 存档和玩家数据
    public RecordStore recordStore = null;
    public Font font = Font.getDefaultFont();
    /**
     * Each price is exactly 300,000 per bonus point: 12,000,000 / 40, 4,800,000 / 16 and
     * 13,200,000 / 44 all give 300,000. Both arrays are indexed by counters[0] in the range 0..5
     * and must keep the same length and order.
     */
    public long[] weaponPrices = { 12000000L, 6000000L, 4800000L, 6000000L, 13200000L, 7200000L };  // 各武器的价格
    public int[] weaponBonuses = { 40, 20, 16, 20, 44, 24 };  // 各武器增加的国防能力
    /**
     * Index 0 is the player's country. Purchases only ever raise defensePower[0], and the three
     * arrays below share this 0..7 indexing.
     */
    public String[] countryNames = { "牌国", "美国", "法国", "英国", "德国", "加拿大", "日本", "俄罗斯" };

    // 8个国家的国防能力数值
    public int[] defensePower = new int[8];
    // 8个国家的国防能力排名
    public int[] ranks = new int[8];

    // ==================== 游戏状态变量 ====================
    public int cursor = 0;
    public int screen = 0;           // 当前界面ID
    public int menuLevel = 0;        // 1 = 主菜单中的开始游戏子菜单
    public int flag2 = 1;
    public int speedDelay = 100;     // 游戏速度对应的参数
    public int eventCount = 0;
    public int gamePhase = 0;
    public int cardsDealt = 0;
    public int gameCounter = 0;
    public int lastAction = 0;
    public boolean active = false;

    // ==================== 核心引用 ====================
    public PatrioticPoker midlet = null;  // 主类引用
    public Graphics graphics = null;    // 绘图上下文
    public Thread gameThread = new Thread(this);  // 游戏线程

    // ==================== 屏幕尺寸 ====================
    public int width, height, centerX, centerY;

    // ==================== 图像资源 ====================
    public Image background = null;    // 背景大图
    public Image[] images = new Image[20];  // 界面元素图像
    public int actionCount = 0;

    // ==================== 游戏逻辑 ====================
    public int[] deck = new int[52];

    // ==================== 游戏数据 ====================
    public int[] handRanks = new int[4];
    public int[] bonusLevels = new int[4];

    public int activeSeat;

    public int[] weaponStock = new int[6];

    public int choice;
    public long funds = 30000000L;   // 玩家资金
    // 各界面的选择状态
    public int[] counters = new int[5];
    // 通用闪烁变量
    public long blinkCounter;

    public int menuIndex;            // 主菜单索引
    public int selection;            // 子界面选项索引
    public int soundLevel = 3;       // 音效开关 (0=关闭)
    public int speedSetting = 0;     // 游戏速度档位 (0-2)
    public int scrollOffset;         // 选中文字的滚动偏移

    public byte[] clipWin = {2, 74, 58, 64, 4, 0, 27, 32, -126, -80, 33, 2, 80, 43, 3, 80, 33, 4, -110, -127, 8, 32, -46, 0, 0};
    public byte[] clipTick = {2, 74, 58, 64, 4, 0, 15, 32, -125, 20, 57, 68, -109, -95, -124, 0, 0};
    public byte[] bigWinMelody = {2, 74, 58, 64, 4, 0, 41, 28, -125, 68, 53, 3, -124, 57, 4, -111, 33, 24, 21, 33, 88, 26, 1, -88, 28, -126, -120, -112, -126, 18, 97, 6, -128, 0};
    public byte[] clipCall = {2, 74, 58, 64, 4, 0, 9, 32, -126, 116, 53, 64, 0};
    public byte[] clip = {
		2, 74, 58, 64, 4, 0, 31, 28, 78, 4, 24, -125, -112, 32, -61, 16, 33, 2, -48, 32, -62, 16, 39, 2, 12, 33, 2, 40, 0
	};
	public byte[] clipBlind = {
		2, 74, 58, 64, 4, 0, 9, 28, -125, 72, 56, 64, 0
	};


    // ==================== 主菜单按键检测 ====================
    public void handleMainKey(int key) {
        // In the start submenu counters[0] picks one of three entries, 0..2, with wraparound. -6,
        // -5 and 5 confirm, -1 and 2 move up, and -2 and 8 move down.
        if (menuLevel == 1) {// 开始游戏子菜单
            switch (key) {
                case -6:
                case -5:
                case KEY_NUM5: {
                    playSound(14, soundLevel);
                    switch( this.counters[0] ) {
                        case 0:{// 沿用当前数据开始游戏
                            screen = 30;
                            gamePhase = 1;
                            drawLoadingOverlay();
                            startGame();
                            break;
                        }
                        // The new values and funds are saved before startGame, so the reset
                        // persists even if the game is left without a later save.
                        case 1:{// 重置各国国防能力和资金后开始游戏
                            screen = 30;
                            cursor = 0;
                            gameCounter = 0;

                            defensePower[0] = 710;
                            defensePower[1] = 11200;
                            defensePower[2] = 4320;
                            defensePower[3] = 5100;
                            defensePower[4] = 3800;
                            defensePower[5] = 4900;
                            defensePower[6] = 2060;
                            defensePower[7] = 4250;
                            funds = 30000000L;//重置资金为3000万
                            saveGame();
                            gamePhase = 1;
                            drawLoadingOverlay();
                            startGame();
                            break;
                        }
                        case 2:{// 返回主菜单
                            menuLevel = 0;
                            flag2 = 1;
                            break;
                        }
                    }
                    break;
                }
                case -2: {// 选项下移
                    playSound(13, soundLevel);
                    if (++counters[0] > 2) {
                        counters[0] = 0;
                    }
                    break;
                }
                case -1:
                case KEY_NUM2: {// 选项上移
                    playSound(13, soundLevel);
                    if (--counters[0] < 0) {
                        counters[0] = 2;
                    }
                    break;
                }
                case KEY_NUM8: {// 选项下移
                    playSound(13, soundLevel);
                    if (++counters[0] > 2) {
                        counters[0] = 0;
                    }
                    break;
                }
            }
            return;
        }
        switch (key) {
            case KEY_NUM5:
            case -6:
            case -5: {
                playSound(14, soundLevel);
                switch (menuIndex) {
                    case 0: {// 进入开始游戏子菜单
                        menuLevel = 1;
                        counters[0] = 0;// 初始化当前选择
                        break;
                    }
                    case 1: {// 信息界面
                        openInfoScreen();
                        break;
                    }
                    case 2:  {// 帮助界面
                        openHelpScreen();
                        break;
                    }
                    case 3:  {
                        openCreditsScreen();
                        break;
                    }
                    case 4:  {// 选项界面
                        openOptionsScreen();
                        break;
                    }
                    case 5: { //退出游戏
                        exitApp();
                        break;
                    }
                }
                break;
            }
            case -2: {// 菜单项目下移
                playSound(13, soundLevel);
                // There are six main menu entries, 0..5, and moving past either end wraps around.
                if (++menuIndex > 5) {
                    menuIndex = 0;
                }
                break;
            }
            case -1:
            case KEY_NUM2:    {
                playSound(13, soundLevel);// 菜单项目上移
                if (--menuIndex < 0) {
                    menuIndex = 5;
                }
                break;
            }
            case KEY_NUM8:   {
                playSound(13, soundLevel);// 菜单项目下移
                if (++menuIndex > 5) {
                    menuIndex = 0;
                }
                break;
            }
        }
    }

    // ==================== 帮助界面 ====================
    public void openHelpScreen(){
        loadOverlayImages( 6 );
        selection = 0; //从第一页开始
        flag2 = 1;
        screen = 6;
    }


    //帮助界面键盘检测, 左右翻页
    public void handleListKey( int key ) {
        switch( key ) {
            case -7: {//退出到主菜单
                clearMenuImages();
                enterMenu(0);
                break;
            }
            case -4:
            case KEY_NUM6: {
                playSound(13, soundLevel);
                // The help screen has eight pages, 0..7. Right and left keys wrap past the last
                // and first page.
                if( ++selection > 7 )  selection = 0;
                break;
            }

            case -3:
            case KEY_NUM4: {
                playSound(13, soundLevel);
                if( --selection < 0 ) selection = 7;
                break;
            }
        }
    }

   //其他界面的操作
    public void handleBackKey( int key ) {
        switch( key ) {
            case -7: {//退出到主菜单
                clearMenuImages();
                enterMenu(0);
                break;
            }
        }
    }

    //绘制帮助界面
    public void drawHelpScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 12 );
        int yOff = centerY - 60 + 1;
        drawOutlinedText( "帮助", centerX, yOff-10, false, Graphics.TOP | Graphics.HCENTER );
        graphics.setColor( 0, 0, 170 );
        drawRules( );
        graphics.drawImage( images[6], 55, height-15, Graphics.TOP | Graphics.RIGHT );
        graphics.drawImage( images[7], width-55, height-15, Graphics.TOP | Graphics.LEFT );
    }


    public void drawLoadingOverlay() {
        graphics.setColor(0x004700);
        // Three rounded boxes, each 1 pixel smaller on every side (49x25, 47x23, 45x21), leave a
        // dark green outer ring and a bright green inner ring around a black field.
        graphics.fillRoundRect(centerX  - 25, centerY - 7, 49, 25, 10, 10);
        graphics.setColor(0x8fff00);
        graphics.fillRoundRect(centerX - 24, centerY -6, 47, 23, 10, 10 );
        graphics.setColor(0x000000);
        graphics.fillRoundRect( centerX - 23, centerY -5, 45, 21, 10, 10 );
        graphics.setColor(0x8fff00);
        graphics.drawString("载入..", centerX , centerY, Graphics.TOP | Graphics.HCENTER );
        // serviceRepaints blocks until the pending repaint has run, so the "载入.." box is on screen
        // before the following startGame work begins.
        repaint(0, 0, width, height);
        serviceRepaints();
    }

    public void openCreditsScreen(){
        loadOverlayImages( 31);
        screen = 31;
    }

    // 选项界面
    public void openOptionsScreen(){
        loadOverlayImages(5);
        selection = 0;
        menuLevel = 0;
        screen = 5;
    }



    // 绘制选项界面
    public void drawOptionsScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 10 );
        int yOff = centerY - 60 + 1;
        graphics.drawString( "选项",centerX, yOff, Graphics.TOP | Graphics.HCENTER );
        graphics.drawImage( images[1], centerX -30, yOff+35, Graphics.TOP | Graphics.LEFT );
        graphics.drawImage( images[2], centerX -30, yOff+60, Graphics.TOP | Graphics.LEFT );
        // Rows are 25 pixels apart (yOff+35 and yOff+60), so selection 0 or 1 places the cursor on
        // the sound or the speed row.
        graphics.drawImage( images[3], centerX -45+(int)(blinkCounter%  2), yOff + 37+selection*25,Graphics.TOP | Graphics.LEFT );
        if( soundLevel == 0 )//音效
        {
            graphics.setColor( 0, 0, 170 );
            graphics.drawString( "关", centerX, yOff + 35,  Graphics.TOP | Graphics.LEFT );
        }
        else{
            graphics.setColor( 0, 0, 170 );
            graphics.drawString( "开", centerX, yOff + 35,  Graphics.TOP | Graphics.LEFT );
        }
        graphics.setColor( 0, 0, 170 );
        if( speedSetting == 0 ){//速度选项: 0快速 1缓慢 2普通
            graphics.drawString( "快速", centerX, yOff + 63,  Graphics.TOP | Graphics.LEFT );
        }
        else if( speedSetting == 1 ){
            graphics.drawString( "缓慢", centerX, yOff + 63,  Graphics.TOP | Graphics.LEFT );
        }else if( speedSetting == 2 ){
            graphics.drawString( "普通", centerX, yOff + 63,  Graphics.TOP | Graphics.LEFT );
        }

        graphics.drawImage( images[6], centerX -12,  height - 22,Graphics.TOP | Graphics.RIGHT );
        graphics.drawImage( images[7], centerX +13,  height - 22,Graphics.TOP | Graphics.LEFT );
        graphics.drawString( "返回", 150, 190, 0 );
    }

    public void drawAboutScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 12 );
        int yOff = centerY - 60 + 1;
        drawOutlinedText( "关于", centerX,yOff-10, false, Graphics.TOP | Graphics.HCENTER );
        graphics.setColor( 0, 0, 170 );
        drawContactInfo( );
        graphics.drawString( "返回", 150, 190, 0 );
    }

    public void drawContactInfo(){
        // All three lines use the width of the first string for x, so they share one left edge
        // instead of each being centered separately.
        graphics.drawString("客服电话:12345678",(width- font.stringWidth( "客服电话:12345678" ))/2,centerY-28,Graphics.TOP | Graphics.LEFT );
        graphics.drawString("客服邮箱:help@gam",(width- font.stringWidth( "客服电话:12345678" ))/2,centerY-13,Graphics.TOP | Graphics.LEFT );
        graphics.drawString("e.example",(width- font.stringWidth( "客服电话:12345678" ))/2,centerY+2,Graphics.TOP | Graphics.LEFT );
    }

    public void handleOptionsKey( int key ){
        switch( key ) {
            case -7: {//退出到主菜单
                // The speed choice is turned into speedDelay only when leaving this screen: 0
                // gives 100, 1 gives 200, anything else gives 150.
                screen = 30;
                playSound(14, soundLevel);
                if( speedSetting == 0 ){
                    speedDelay = 100;//快速
                }else if( speedSetting == 1 ){
                    speedDelay = 200;//缓慢
                }else{
                    speedDelay = 150;//普通
                }
                clearMenuImages();
                enterMenu(0);
                break;
            }
            case -4:
            case KEY_NUM6: {
                if( selection == 0 ){
                    // soundLevel only cycles through 0 and 1 here. Any nonzero value is displayed
                    // as on.
                    if( ++soundLevel > 1 )  soundLevel = 0;
                }//音效开关
                else if( selection == 1 ) {//速度
                   if( ++speedSetting > 2 )  speedSetting = 0;
                }
                // The sound plays after the change using the new level, so turning sound off gives
                // no click.
                playSound(14, soundLevel);
                break;
            }

            case -3:
            case KEY_NUM4: {
                if( selection == 0 ){
                    if( --soundLevel < 0 )  soundLevel = 1;
                }//音效开关
                else if( selection == 1 ) {//速度
                   if( --speedSetting < 0 )  speedSetting = 2;
                }

                playSound(14, soundLevel);
                break;
            }
            // With only two rows, down always selects row 1 and up always selects row 0, with no
            // wraparound.
            case -2:{
                playSound(13, soundLevel);
                selection  = 1;
                break;
            }
            case -1:
            case KEY_NUM2:     {
                playSound(13, soundLevel);
                selection  = 0;
                break;
            }
            case KEY_NUM8:{
                playSound(13, soundLevel);
                selection  = 1;
                break;
            }
        }
    }

    // 信息界面
    public void openInfoScreen(){
        selection = 0;

        loadOverlayImages(10);
        screen = 10;
        scrollOffset = 0;
    }


  //画信息界面
    public void drawInfoScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 9 );
        int yOff = centerY - 55 + 1;
        graphics.drawString( "信息",  centerX, yOff, Graphics.TOP|Graphics.HCENTER );
        graphics.setColor( 0, 0, 0 );
        graphics.setClip( centerX -55,  centerY -30, 128, 60  );//限制文字滚动区域

        if( selection == 0 ) {
            // The selected entry scrolls left 2 pixels per frame inside the clip set above.
            // scrollOffset wraps at 40 here (80 pixels) and at 30 for the second entry (60
            // pixels).
            graphics.drawString( " 国防能力鉴定", centerX -55 -(++this.scrollOffset)*2, centerY - 25,  Graphics.TOP | Graphics.LEFT  );
            if( scrollOffset >= 40 ) scrollOffset = 0;
        }else{
            graphics.drawString( "国防能力鉴定", centerX -55, centerY - 25,  Graphics.TOP | Graphics.LEFT  );
        }
        if( selection == 1 ) {
            graphics.drawString( "购买武器", centerX -55-(++this.scrollOffset)*2, centerY - 5,  Graphics.TOP | Graphics.LEFT  );
            if( scrollOffset >= 30 ) scrollOffset = 0;
        }else{
            graphics.drawString( "购买武器", centerX -55, centerY - 5,  Graphics.TOP | Graphics.LEFT  );
        }
        graphics.drawString( "主菜单", centerX -55, centerY + 15,  Graphics.TOP | Graphics.LEFT  );
        // The clip must be restored to the full screen before the cursor and soft-key labels are
        // drawn, or they would be cut to the text box.
        graphics.setClip(0, 0, width, height );
        // Rows sit at centerY-25, -5 and +15, so selection*20 moves the cursor one row per step,
        // and blinkCounter%2 jitters it by 1 pixel.
        graphics.drawImage(images[3], centerX -65-(int)(blinkCounter%2), centerY -24 + selection*20, Graphics.TOP | Graphics.LEFT ) ;
        graphics.drawString("确认", 0, 190, 0 );
        graphics.drawString("返回", 150, 190, 0 );
    }

    /**
     * 信息界面按键
     */
    public void handleInfoMenuKey( int key ) {
        switch( key ) {
            case -7: {//退出到主菜单
                clearMenuImages();
                enterMenu(0);
                break;
            }
            case -6:
            case -5:
            case KEY_NUM5: {
              playSound(14, soundLevel);
                switch( selection ) {
                    case 0:
                        openRankingScreen();
                        break;
                    case 1:
                        openWeaponScreen();
                        break;
                    case 2:
                        clearMenuImages();
                        enterMenu(0);
                        break;
                }
                break;
            }
            case -2:{
                playSound(13, soundLevel);
                if( ++selection > 2 ) selection = 0;
                // Resetting the scroll makes the newly selected entry start from its unscrolled
                // position.
                scrollOffset = 0;
                break;
            }
            case -1:

            case KEY_NUM2:{
                playSound(13, soundLevel);
                if( --selection < 0 ) selection = 2;
                scrollOffset = 0;

                break;
            }
            case KEY_NUM8:{
                playSound(13, soundLevel);
                if( ++selection > 2 )  selection = 0;
                scrollOffset = 0;
                break;
            }
        }
    }

    /**
     * 按国防能力计算各国排名
     */
    public void computeRanks(){
        // The rank is 1 plus the number of countries with strictly higher defense power, so equal
        // values share a rank and the next rank is skipped. With powers 10, 10, 5 the ranks are 1,
        // 1, 3. With the reset values, index 1 (11200) ranks 1st and index 0 (710) ranks 8th.
        int nRanks = 0;
        for( int i = 0; i < 8; i++ ){
            for( int j = 0; j < 8; j++ ){
                if( defensePower[i] < defensePower[j] ){
                    ++nRanks;
                }
            }
            ranks[i] = nRanks+1;
            nRanks = 0;
        }
    }

    /** 打开国防能力排名界面 */
    public void openRankingScreen(){
      loadOverlayImages( 11 );
      computeRanks();
      counters[0] = 0;
      screen = 11;
      scrollOffset = 0;
    }

    // 国防能力排名
    public void drawRankingScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 10 );
        int yOff = centerY - 60 + 1;
        graphics.drawString( "国防能力",centerX, yOff, Graphics.TOP | Graphics.HCENTER );
        // Country images occupy slots 10..17, one per country index, and handleNationKey frees the
        // same eight slots on exit.
        graphics.drawImage( images[10+counters[0]], centerX, centerY - 35, Graphics.TOP | Graphics.HCENTER );
        // blinkCounter%2*2 moves both arrows outward by 0 or 2 pixels on alternate frames.
        graphics.drawImage( images[6], centerX -15-(int)(blinkCounter%  2 *2), centerY - 33, Graphics.TOP | Graphics.RIGHT );
        graphics.drawImage( images[7], centerX +16+(int)(blinkCounter%  2 *2), centerY - 33, Graphics.TOP | Graphics.LEFT );
        graphics.setColor( 0, 0, 170 );
        graphics.drawString( "国家:"+ countryNames[counters[0]], centerX - 60, centerY - 6, Graphics.TOP | Graphics.LEFT );
        graphics.drawString( "排名:第"+ ranks[counters[0]], centerX - 60, centerY + 11, Graphics.TOP | Graphics.LEFT );
        graphics.drawString( "返回", 150, 190, 0 );
        graphics.drawString( "国防能力:"+ defensePower[counters[0]], centerX - 60, centerY + 28, Graphics.TOP | Graphics.LEFT );
        graphics.drawImage( images[6], centerX -12,  height - 22,Graphics.TOP | Graphics.RIGHT );
        graphics.drawImage( images[7], centerX +13,  height - 22,Graphics.TOP | Graphics.LEFT );
    }

    public void handleNationKey( int key ) {
        switch( key ) {
            case -7: {
                //回到信息界面
                screen = 30;
                // The eight country images are dropped and collected before returning to the info
                // screen, screen 10.
                for( int i = 0; i < 8; i++ ){
                    images[i+10] = null;
                }
                System.gc();
                screen = 10;
                break;
            }
            case -4:
            case KEY_NUM6:{
                playSound(14, soundLevel);
                if( ++counters[0] > 7 ) counters[0] = 0;
                break;
            }
            case -3:
            case KEY_NUM4:{
                playSound(14, soundLevel);
                if( --counters[0] < 0 ) counters[0] = 7;
                break;
            }
        }
    }



    public void openWeaponScreen(){
        loadOverlayImages( 12);
        counters[0] = 0;
        counters[1] = 0;
        screen = 12;
    }

    public void drawWeaponScreen(){
        graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
        drawPanel( 10 );
        int yOff = centerY - 60 + 1;
        graphics.drawString( "购买武器",centerX, yOff, Graphics.TOP | Graphics.HCENTER );
        // counters[1] is the purchase state: 0 is browsing, 1 is the insufficient funds message,
        // and 2 is the result box drawn over the browsing view.
        if( counters[1]==0) {
            graphics.drawImage( images[10+counters[0]], centerX, centerY - 20, Graphics.VCENTER | Graphics.HCENTER );
            graphics.drawImage( images[6], centerX -25-(int)(blinkCounter%  2 *2), centerY - 20, Graphics.VCENTER | Graphics.RIGHT );
            graphics.drawImage( images[7], centerX +26+(int)(blinkCounter%  2 *2), centerY - 20, Graphics.VCENTER | Graphics.LEFT );
            graphics.setColor( 0, 0, 170 );
            graphics.drawString( "作用:国防能力 + "+ weaponBonuses[counters[0]], centerX -65, centerY -  5, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "价格:"+weaponPrices[counters[0]] +"美元", centerX - 65, centerY + 10, Graphics.TOP | Graphics.LEFT );
            graphics.setColor( 0, 0, 0 );
            graphics.drawString( "#键:购买", centerX - 30, centerY + 28, Graphics.TOP | Graphics.LEFT );
           graphics.drawImage( images[6], centerX -12,  height - 22,Graphics.TOP | Graphics.RIGHT );
           graphics.drawImage( images[7], centerX +13,  height - 22,Graphics.TOP | Graphics.LEFT );

        }
        else if( counters[1]==1 ){
            graphics.setColor( 0, 0, 170 );
            // Every line is offset by the width of "如果你有" so the five lines start at the same x.
            graphics.drawString( "如果你有", ( width -font.stringWidth("如果你有") )/2, centerY - 35, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "5千万美", ( width -font.stringWidth("如果你有") )/2, centerY - 20, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "金就可以", ( width -font.stringWidth("如果你有") )/2, centerY - 5, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "进行购买",( width -font.stringWidth("如果你有") )/2, centerY + 10, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "。",( width -font.stringWidth("如果你有") )/2, centerY + 25, Graphics.TOP | Graphics.LEFT );
        }
        else if( counters[1]==2 )
        {
            graphics.drawImage( images[10+counters[0]], centerX, centerY - 20, Graphics.VCENTER | Graphics.HCENTER );
            graphics.drawImage( images[6], centerX -25, centerY - 20, Graphics.VCENTER | Graphics.RIGHT );
            graphics.drawImage( images[7], centerX +26, centerY - 20, Graphics.VCENTER | Graphics.LEFT );
            graphics.setColor( 0, 0, 170 );
            graphics.drawString( "作用:国防能力+"+ weaponBonuses[counters[0]], centerX - 65, centerY - 5, Graphics.TOP | Graphics.LEFT );
            graphics.drawString( "价格:"+weaponPrices[counters[0]] +"美元", centerX - 65, centerY + 10, Graphics.TOP | Graphics.LEFT );
            graphics.setColor( 0, 0, 0 );
            graphics.drawString( "#键:购买", centerX - 30, centerY + 28, Graphics.TOP | Graphics.LEFT );
            graphics.drawImage( images[6], centerX -12,  height - 22,Graphics.TOP | Graphics.RIGHT );
           graphics.drawImage( images[7], centerX +13,  height - 22,Graphics.TOP | Graphics.LEFT );

            //绘制购买成功界面
            graphics.setColor(0x004700);
            graphics.fillRoundRect(centerX -50, centerY - 20, 100, 40, 10, 10);
            graphics.setColor(0x8fff00);
            graphics.fillRoundRect(centerX -49, centerY -19, 98,  38, 10, 10 );
            graphics.setColor(0x000000);
            graphics.fillRoundRect( centerX -48, centerY -18, 96, 36, 10, 10 );
            graphics.setColor(0x8fff00);
            graphics.drawString("+"+ weaponBonuses[counters[0]], centerX ,  centerY -15, Graphics.TOP | Graphics.HCENTER );
            graphics.drawString("国防能力:"+ defensePower[0], centerX ,  centerY, Graphics.TOP | Graphics.HCENTER );
        }
        graphics.drawString( "返回", 150, 190, 0 );
    }

    public void handleWeaponKey( int key ) {
        switch( key ) {
            case -7: {
                // Only leaving from the browsing state saves and returns. From states 1 and 2 the
                // exit key just goes back to browsing.
                if( counters[1] == 0) {//回到信息界面
                    screen = 30;
                    // Saving on exit stores the funds and defense power changed by purchases made
                    // on this screen.
                    saveGame(); //存储游戏
                    // Weapon images fill slots 10..15, one per weapon index.
                    for( int i = 0; i < 6; i++ ){
                        images[i+10] = null;
                    }
                    System.gc();
                    screen = 10;
                }
                else if( counters[1] == 1){
                    counters[1] = 0;
                }
                else if( counters[1] == 2){
                    counters[1] = 0;
                }
                break;
            }
            case -4:
            case KEY_NUM6:{
                playSound(13, soundLevel);
                // The weapon can only be changed while browsing, so the result box always shows
                // the weapon that was bought.
                if( counters[1] == 0) {
                   if( ++counters[0] > 5 )  counters[0] = 0;
                }
                break;
            }

            case -3:
            case KEY_NUM4:{
                playSound(13, soundLevel);
                if( counters[1] == 0) {
                   if( --counters[0] < 0 )  counters[0] = 5;
                }
                break;
            }
            case KEY_POUND:
			    if( counters[1] == 0) {
                    playSound(14, soundLevel);
                    // A purchase needs funds of at least 50,000,000, the threshold the state 1
                    // message states. The dearest weapon costs 13,200,000, so one purchase leaves
                    // at least 36,800,000 and funds never go negative here.
                    if( funds >= 50000000L )  {//资金达到5千万才可以购买
                        funds -= weaponPrices[counters[0]];//减少武器的价格
                        defensePower[0] += weaponBonuses[counters[0]];//国防能力增加
                        computeRanks();//重新计算排名
                        counters[1] = 2;
                    }
                    else{
                        counters[1] = 1;//资金不足
                    }
                }
				else if( counters[1] == 2) {
                    playSound(14, soundLevel);
                    counters[1] = 0;//返回
                }
                break;
        }

    }

    /** 退出程序
     */
    public void exitApp(){
        // notifyDestroyed does not call destroyApp, so destroyApp is called first to run its
        // cleanup.
        midlet.destroyApp( false );
        midlet.notifyDestroyed();
    }


    public void openTitleScreen(){
        loadOverlayImages( 8 );
        menuLevel = 0;
        playSound(15, soundLevel);
        screen = 8;
    }
}
