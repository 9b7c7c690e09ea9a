package com.selvavex.client.screen;

import com.selvavex.kurletka.KurletkaPrizes;
import com.selvavex.menu.KurletkaMenu;
import com.selvavex.network.ModNetwork;
import com.selvavex.network.SpinCompletePacket;
import com.selvavex.network.SpinRequestPacket;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Kurletka slot-machine GUI.
 *
 * Layout (240 × 156):
 *   y=4  : spinner strip (232 wide)
 *   y=47 : strip label
 *   y=58 : SPIN button + input slot (x=4) + output slot (x=220)
 *   y=78 : player inventory (3 rows)
 *   y=136: player hotbar
 */
public class KurletkaScreen extends AbstractContainerScreen<KurletkaMenu> {

    // ── Panel dimensions ──────────────────────────────────────────────────────
    private static final int PANEL_W = 240;
    private static final int PANEL_H = 156;

    // ── Strip ─────────────────────────────────────────────────────────────────
    private static final int STRIP_X     = 4;
    private static final int STRIP_Y     = 4;
    private static final int STRIP_W     = 232;
    private static final int STRIP_H     = 41;   // 3px top pad + 35px card + 3px bottom pad

    // ── Slots ─────────────────────────────────────────────────────────────────
    private static final int INPUT_X  = 4;
    private static final int OUTPUT_X = 220;
    private static final int SLOT_Y   = 58;

    // ── Player inventory ──────────────────────────────────────────────────────
    private static final int INV_X   = 39;
    /**
     * The inventory is centred: (240 − 9×18) / 2 = 39.
     */
    private static final int INV_Y   = 78;
    /**
     * 78 + 3×18 = 132, plus a 4 px gap.
     */
    private static final int HOTBAR_Y = 136;

    // ── Animation state ───────────────────────────────────────────────────────
    // Track timestamp of animation start to use deterministic timing
    private boolean animating          = false;
    private long    animStartMs        = 0;  // System.currentTimeMillis() when animation started
    private static final long ANIM_DURATION_MS = 6000; // 6 second ease-out
    /**
     * The strip is empty until the first spin, so drawStrip and the idle indicator skip it.
     */
    private List<ItemStack> strip      = Collections.emptyList();
    private float           scrollOffset = 0f;

    /**
     * The winner card at index 35 starts at 35×28 = 980 and its centre is at 980 + 12 = 992. The
     * indicator sits at 116 (half of STRIP_W), and 992 − 116 = 876. If SLOT_W, CARD_W, STRIP_W or
     * STRIP_OFFSET changes, this must change too.
     */
    private static final float TARGET_SCROLL  = 876.0f; // scroll that brings the winner card under the centre indicator

    // ── Colors ────────────────────────────────────────────────────────────────
    private static final int COL_BG          = 0xFFC6C6C6;
    private static final int COL_SLOT        = 0xFF8B8B8B;
    private static final int COL_CARD_BG     = 0xFF9E9E9E;
    private static final int COL_SLOT_WIN    = 0xFFDAA520;
    private static final int COL_HIGHLIGHT   = 0xFFFFFFFF;
    private static final int COL_SHADOW      = 0xFF555555;
    private static final int COL_TEXT        = 0xFF404040;

    private Button spinButton;

    public KurletkaScreen(KurletkaMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_  = PANEL_W;
        this.f_97727_ = PANEL_H;
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The button is centred: (240 − 100) / 2 = 70.
        spinButton = m_142416_(Button.m_253074_(Component.m_237113_("SPIN"), btn -> onSpinClicked())
                .m_252987_(f_97735_ + 70, f_97736_ + SLOT_Y, 100, 14)
                .m_253136_());
    }

    private void onSpinClicked() {
        if (!canSpin()) return;
        // Ask the server to start a spin
        ModNetwork.CHANNEL.sendToServer(new SpinRequestPacket());
        spinButton.f_93623_ = false;
    }

    @Override
    public void m_7379_() {
        // Closing mid-spin completes the spin, so the prize still reaches the output slot.
        if (animating) ModNetwork.CHANNEL.sendToServer(new SpinCompletePacket());
        super.m_7379_();
    }

    public void startAnimation(ItemStack prize) {
        // The winner highlight and TARGET_SCROLL both assume the winner is at index STRIP_OFFSET.
        strip        = KurletkaPrizes.generateStrip(new Random(), STRIP_COUNT, STRIP_OFFSET, prize);
        scrollOffset = 0f;
        animating    = true;
        // Wall-clock timing lets the spin last 6 s whatever the frame rate.
        animStartMs  = System.currentTimeMillis();
        f_97732_.setSpinning(true);
    }

    private boolean canSpin() {
        // A spin needs an idle strip, at least 15 in the input slot and nothing waiting in the
        // output slot.
        return !animating
                && f_97732_.f_38839_.get(0).m_7993_().m_41613_() >= 15
                && f_97732_.f_38839_.get(1).m_7993_().m_41619_();
    }

    // ── Rendering ─────────────────────────────────────────────────────────────

    @Override
    public void m_88315_(@Nonnull GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        // Updated before drawing so this frame uses the current scroll and animating flag.
        updateAnimation();
        // Recomputed every frame from the slot contents and animation state.
        spinButton.f_93623_ = canSpin();
        super.m_88315_(g, mouseX, mouseY, partialTick);

        // Hide the output slot's item while the strip is still spinning
        if (animating) {
            Slot outputSlot   = f_97732_.f_38839_.get(1);
            int  slotScreenX  = f_97735_ + outputSlot.f_40220_;
            int  slotScreenY  = f_97736_  + outputSlot.f_40221_;
            // This is painted after super so it covers the item already drawn in the output slot.
            // The empty slot frame is then redrawn on top.
            g.m_280509_(slotScreenX, slotScreenY, slotScreenX + 16, slotScreenY + 16, COL_BG);
            drawSlot(g, slotScreenX, slotScreenY, false);
        }

        m_280072_(g, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(@Nonnull GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = f_97735_, y = f_97736_;

        // ── Panel: raised border (top-left highlight, bottom-right shadow) ──
        // base fill
        g.m_280509_(x, y, x + PANEL_W, y + PANEL_H, COL_BG);
        // top highlight
        g.m_280509_(x, y, x + PANEL_W, y + 1, COL_HIGHLIGHT);
        // left highlight
        g.m_280509_(x, y, x + 1, y + PANEL_H, COL_HIGHLIGHT);
        // bottom shadow
        g.m_280509_(x, y + PANEL_H - 1, x + PANEL_W, y + PANEL_H, COL_SHADOW);
        // right shadow
        g.m_280509_(x + PANEL_W - 1, y, x + PANEL_W, y + PANEL_H, COL_SHADOW);

        // ── Strip window ─────────────────────────────────────────────────────
        int sx1 = x + STRIP_X, sy1 = y + STRIP_Y;
        int sx2 = sx1 + STRIP_W, sy2 = sy1 + STRIP_H;

        // strip background
        g.m_280509_(sx1, sy1, sx2, sy2, COL_BG);

        // strip 3D border (sunken: dark top/left, light bottom/right)
        g.m_280509_(sx1 - 1, sy1 - 1, sx2 + 1, sy1,        COL_SHADOW);
        g.m_280509_(sx1 - 1, sy1 - 1, sx1,     sy2 + 1,    COL_SHADOW);
        g.m_280509_(sx1 - 1, sy2,     sx2 + 1, sy2 + 1,    COL_HIGHLIGHT);
        g.m_280509_(sx2,     sy1 - 1, sx2 + 1, sy2 + 1,    COL_HIGHLIGHT);

        // strip item cards
        drawStrip(g, x, y);

        // center indicator
        int indicatorX = sx1 + 116;
        // Before the first spin the strip is empty, so the outside markers are shown even though
        // nothing is animating.
        if (!animating && !strip.isEmpty()) {
            // When idle: draw indicator above/below the winner card so it doesn't cover it
            int winCardY  = sy1 + 3;
            // After landing, the card sits at 35×28 − 876 = 104 and its centre at 116, so these
            // bars line up with the outer markers' x. The bars fill the 3 px gaps above and below
            // the card (strip y 0–3 and 38–41).
            int winCardX  = sx1 + STRIP_OFFSET * SLOT_W - (int) scrollOffset;
            int winCardCX = winCardX + 12; // card centre X
            g.m_280509_(winCardCX - 1, sy1,        winCardCX + 2, winCardY,       0xFFFF4444); // gap above card
            g.m_280509_(winCardCX - 1, winCardY + CARD_H, winCardCX + 2, sy2,     0xFFFF4444); // gap below card
        } else {
            // While animating: draw markers above and below the strip
            g.m_280509_(indicatorX - 1, sy1 - 3, indicatorX + 2, sy1, 0xFFFF4444);
            g.m_280509_(indicatorX - 1, sy2,     indicatorX + 2, sy2 + 3, 0xFFFF4444);
        }

        // ── Strip label ───────────────────────────────────────────────────────
        g.m_280056_(f_96547_, "Kurletka", x + 4, y + STRIP_Y + STRIP_H + 2, COL_TEXT, false);

        // ── Slots ─────────────────────────────────────────────────────────────
        boolean prizeReady = !animating && !f_97732_.f_38839_.get(1).m_7993_().m_41619_();

        // input slot
        drawSlot(g, x + INPUT_X,  y + SLOT_Y, false);
        // output slot: bright frame when prize is ready to collect
        drawSlot(g, x + OUTPUT_X, y + SLOT_Y, prizeReady);

        // ── Player inventory ──────────────────────────────────────────────────
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                drawSlot(g, x + INV_X + col * 18, y + INV_Y + row * 18, false);

        for (int col = 0; col < 9; col++)
            drawSlot(g, x + INV_X + col * 18, y + HOTBAR_Y, false);
    }

    @Override
    protected void m_280003_(@Nonnull GuiGraphics g, int mouseX, int mouseY) {}

    // ── Strip rendering ───────────────────────────────────────────────────────

    private static final int STRIP_COUNT   = 50;
    private static final int STRIP_OFFSET  = 35;   // index where winner is placed
    private static final int SLOT_W        = 28;   // spacing between card positions
    private static final int CARD_W        = 24;   // actual card width
    private static final int CARD_H        = 35;   // STRIP_H - 6  (3px margin top+bottom)

    private void drawStrip(GuiGraphics g, int panelX, int panelY) {
        // This also covers the idle state before any spin.
        if (strip.isEmpty()) return;

        int vx1 = panelX + STRIP_X, vy1 = panelY + STRIP_Y;
        int vx2 = vx1 + STRIP_W,   vy2 = vy1 + STRIP_H;

        g.m_280588_(vx1, vy1, vx2, vy2);

        for (int i = 0; i < strip.size(); i++) {
            int cardX = vx1 + i * SLOT_W - (int) scrollOffset;
            // With these sizes the offset is (41 − 35) / 2 = 3.
            int cardY = vy1 + (STRIP_H - CARD_H) / 2;                             // vertically centred

            // Only cards entirely outside the window are skipped. Cards overlapping an edge are
            // still drawn.
            if (cardX + CARD_W < vx1 || cardX > vx2) continue;

            // The gold frame appears only after the strip stops, never while it scrolls past.
            boolean isWinner = !animating && (i == STRIP_OFFSET);

            // card bg
            g.m_280509_(cardX, cardY, cardX + CARD_W, cardY + CARD_H, COL_CARD_BG);

            // card 3D border
            if (isWinner) {
                g.m_280509_(cardX, cardY, cardX + CARD_W, cardY + 2, 0xFFFFD700);        // top
                g.m_280509_(cardX, cardY + CARD_H - 2, cardX + CARD_W, cardY + CARD_H, 0xFFFFD700); // bottom
                g.m_280509_(cardX, cardY, cardX + 2, cardY + CARD_H, 0xFFFFD700);         // left
                g.m_280509_(cardX + CARD_W - 2, cardY, cardX + CARD_W, cardY + CARD_H, 0xFFFFD700); // right
            } else {
                // slight 3D raised look
                g.m_280509_(cardX, cardY,             cardX + CARD_W, cardY + 1,        COL_SHADOW);
                g.m_280509_(cardX, cardY,             cardX + 1,      cardY + CARD_H,   COL_SHADOW);
                g.m_280509_(cardX, cardY + CARD_H - 1, cardX + CARD_W, cardY + CARD_H,  COL_HIGHLIGHT);
                g.m_280509_(cardX + CARD_W - 1, cardY, cardX + CARD_W, cardY + CARD_H,  COL_HIGHLIGHT);
            }

            // item
            ItemStack stack = strip.get(i);
            if (!stack.m_41619_()) {
                // Gives offsets of (24 − 16) / 2 = 4 and (35 − 16) / 2 = 9, since integer division
                // drops the half pixel.
                int iconX = cardX + (CARD_W - 16) / 2;  // horizontally centred
                int iconY = cardY + (CARD_H - 16) / 2;  // vertically centred
                g.m_280480_(stack, iconX, iconY);
            }
        }

        g.m_280618_();
    }

    // ── Animation update ──────────────────────────────────────────────────────

    private void updateAnimation() {
        if (!animating) return;

        // Quintic ease-out: fast start, then decelerate towards the end
        // t goes 0→1 over ANIM_DURATION_MS
        long elapsed = System.currentTimeMillis() - animStartMs;
        // Clamped so a late frame ends exactly at t = 1 instead of overshooting.
        float t = Math.min(1.0f, (float) elapsed / ANIM_DURATION_MS);
        // quintic ease-out: 1 - (1-t)^5
        float inv = 1.0f - t;
        // Progress is front-loaded. At t = 0.5 this gives 1 − 0.5⁵ = 0.96875, about 849 of the 876
        // pixels.
        float easeOut = 1.0f - inv * inv * inv * inv * inv;

        scrollOffset = TARGET_SCROLL * easeOut;

        if (t >= 1.0f) {
            // Snapping to the exact target avoids float rounding leaving the winner off-centre.
            scrollOffset = TARGET_SCROLL;
            // The flag is cleared before sending, so the completion packet goes out only once per
            // spin.
            animating    = false;
            f_97732_.setSpinning(false);
            // Notify server that the animation is done
            ModNetwork.CHANNEL.sendToServer(new SpinCompletePacket());
        }
    }

    // ── Drawing helpers ───────────────────────────────────────────────────────

    private void drawSlot(GuiGraphics g, int x, int y, boolean highlight) {
        g.m_280509_(x, y, x + 16, y + 16, COL_SLOT);
        if (highlight) {
            // bright golden frame for slots that contain something to collect
            g.m_280509_(x,          y,          x + 16, y + 1,  COL_SLOT_WIN);
            g.m_280509_(x,          y,          x + 1,  y + 16, COL_SLOT_WIN);
            g.m_280509_(x,          y + 15,     x + 16, y + 16, COL_SLOT_WIN);
            g.m_280509_(x + 15,     y,          x + 16, y + 16, COL_SLOT_WIN);
        } else {
            // normal sunken 3D border
            g.m_280509_(x,          y,          x + 16, y + 1,  COL_SHADOW);
            g.m_280509_(x,          y,          x + 1,  y + 16, COL_SHADOW);
            g.m_280509_(x,          y + 15,     x + 16, y + 16, COL_HIGHLIGHT);
            g.m_280509_(x + 15,     y,          x + 16, y + 16, COL_HIGHLIGHT);
        }
    }
}
