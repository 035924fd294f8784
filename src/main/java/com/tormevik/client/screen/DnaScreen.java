package com.tormevik.client.screen;

import com.tormevik.client.ClientDnaData;
import com.tormevik.client.ClientMobDnaCache;
import com.tormevik.data.DnaRarity;
import com.tormevik.data.MissionDefinition;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.event.PowerEvents;
import com.tormevik.mission.MissionManager;
import com.tormevik.network.DeliverItemPacket;
import com.tormevik.network.NetworkHandler;
import com.tormevik.network.RequestMobDnaDefinitionPacket;
import com.tormevik.network.RequestTogglePowerPacket;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;
import com.tormevik.util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/**
 * Main DNA Genesis panel.
 *
 * Header row:
 *   - Mob name and tier on the left edge and rarity tier name (colored) on the right edge,
 *     both rendered on the SAME row.
 *
 * Sections (below, full panel width):
 *   - "Abilities" label, followed by the list of unlocked abilities for the active DNA.
 *   - "Missions" label, with a "Deliver All" button on the right edge of the same row,
 *     followed by the mission labels wrapped to fit the panel width (long labels span
 *     multiple lines and the rows below shift down accordingly).
 *
 * A request for the full {@link MobDnaDefinition} is sent on first open so the mission
 * list can use the server's definition for the active DNA.
 */
public class DnaScreen extends Screen {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("tormevik", "textures/gui/dna_screen.png");

    // Panel size in pixels, matching the texture.
    private static final int PANEL_W = 246;
    private static final int PANEL_H = 248;

    // Layout constants are in pixels relative to the panel's top-left.
    private static final int ABILITY_ROW_HEIGHT = 10;
    /** Size of the square active/passive indicator drawn beside each ability. */
    private static final int TOGGLE_SIZE = 8;
    private static final int PAD = 10;            // inset from panel edges to text
    private static final int HEADER_Y = 30;       // mob name + rarity on the same row
    private static final int ABILITIES_LABEL_Y = 44;
    private static final int ABILITIES_START_Y = 56;

    // Deliver-All button size.
    private static final int DELIVER_ALL_W = 70;
    private static final int DELIVER_ALL_H = 14;

    // Palette, ARGB. Used everywhere a UI element is fully drawn (no vanilla widget texture).
    private static final int ACCENT       = 0xFF48BEC6; // Teal accent
    private static final int ACCENT_HOVER = 0xFF72BEC2; // Lighter teal, hovered
    private static final int PANEL_FILL   = 0xFF2E3840; // Dark slate panel background
    private static final int TOGGLE_BORDER = 0xFF1B2226; // Thin frame around the toggle square
    private static final int TOGGLE_OFF   = 0xFFB33A3A; // Inactive (disabled) passive
    private static final int TOGGLE_OFF_HOVER = 0xFFD65C5C;
    private static final int TOGGLE_ON    = 0xFF3FAE64; // Active passive (toggle on)
    private static final int TOGGLE_ON_HOVER = 0xFF5CD682;

    /** Top-left of the panel in absolute screen coordinates. */
    private int panelX;
    private int panelY;

    private boolean requestSent = false;

    /** Vertical scroll offset (pixels) into the wrapped missions block. */
    private int scrollOffset = 0;
    /** Total height (pixels) of the wrapped missions block at the last init. */
    private int missionsContentHeight = 0;

    /** Created in {@link #init()}; null when no visible mission can be delivered. */
    private Button deliverAllButton;

    /** Snapshot of the data version this screen currently mirrors. */
    private int lastSeenVersion = -1;

    public DnaScreen() {
        super(Component.translatable("screen.tormevik.title"));
    }

    /** Prefer the live per-player definition the server transmitted; if
     * it has not arrived yet fall back to the datapack definition so the
     * screen still renders something meaningful.
     */
    private static MobDnaDefinition resolveDefinition(String dnaId) {
        // The cached server definition takes priority; the datapack copy is used only when nothing
        // is cached.
        MobDnaDefinition cached = ClientMobDnaCache.get(dnaId);
        return cached != null ? cached : MobDnaConfigManager.get(dnaId);
    }

    /** Y offset from panel top where the missions section starts, below the ability rows. */
    private int missionsStartY(MobDnaDefinition def, int tier) {
        int abilityCount = def == null ? 0 : def.getPowersForTier(tier).size();
        // Always reserves at least one ability row, because the "no abilities" line takes that
        // slot when the list is empty. With 3 abilities the missions section starts at 56 + 30 +
        // 10 = 96.
        return ABILITIES_START_Y + Math.max(1, abilityCount) * ABILITY_ROW_HEIGHT + PAD;
    }

    /** Top screen-y of the missions list (just below "Missions" title). */
    private int missionsViewportTop(MobDnaDefinition def, int tier) {
        return panelY + missionsStartY(def, tier) + MISSIONS_HEADER_ROOM;
    }

    /** Y of the "Missions" label -- the button shares this row. */
    private int missionsLabelY(MobDnaDefinition def, int tier) {
        // render() repeats this arithmetic for the "Missions" label. Both must change together, or
        // the Deliver All button drifts off the label's row.
        return panelY + missionsStartY(def, tier) - 10 + 2; // -10 to top of label, +2 small nudge
    }

    /** Bottom screen-y of the missions list viewport (just above panel bottom). */
    private int missionsViewportBottom() {
        return panelY + PANEL_H - PAD;
    }

    /** Maximum scroll offset (pixels) for the missions block. */
    private int maxScroll() {
        MobDnaDefinition def = resolveDefinition(ClientDnaData.getActiveDna());
        int viewportHeight = missionsViewportBottom() - missionsViewportTop(def, ClientDnaData.getTier());
        return Math.max(0, missionsContentHeight - viewportHeight);
    }

    /** Spacing between the missions-header baseline and first entry so headers/labels don't clip. */
    private static final int MISSIONS_HEADER_ROOM = 6;

    /** Pre-computed mission entry: display text plus visual state (completed / show button). */
    private record MissionRow(String text, boolean completed, boolean hasButton, String missionId) {}

    /** Walk the full list of definition missions and return only those whose tier is currently unlocked. */
    private List<MissionRow> visibleMissionRows(MobDnaDefinition def, int tier) {
        List<MissionRow> rows = new ArrayList<>();
        for (MissionDefinition mission : MissionManager.allMissions(def)) {
            if (MissionManager.isLockedByTier(def, tier, mission)) continue;
            boolean completed = ClientDnaData.isMissionCompleted(mission.id);
            // Only unfinished collect_item missions count as deliverable. This decides whether
            // init() creates the Deliver All button.
            boolean hasButton = !completed && "collect_item".equals(mission.type);
            int target = MissionManager.requiredAmount(mission);
            // Progress is capped at the target, so overshoot still reads as e.g. [5/5].
            int progress = Math.min(target, ClientDnaData.getProgress(mission.id));
            String status = completed ? "\u2713" : "[" + progress + "/" + target + "]";
            String text = status + " " + MissionManager.describeMission(mission).getString();
            rows.add(new MissionRow(text, completed, hasButton, mission.id));
        }
        return rows;
    }

    /** Word-wrap a row's text to {@code maxWidth}; returns the resulting line list. */
    private List<FormattedCharSequence> wrapRow(Font font, MissionRow row, int maxWidth) {
        return font.split(FormattedText.of(row.text()), maxWidth);
    }

    /** Total pixel height the row occupies once wrapped to {@code maxWidth}. */
    private int rowHeight(Font font, MissionRow row, int maxWidth) {
        // An empty wrap result still counts as one line, so every row takes up space.
        int lines = Math.max(1, wrapRow(font, row, maxWidth).size());
        // Each line gets 2 px of leading, plus 2 px under the row. With a 9 px font, a two-line
        // row is 2 * 11 + 2 = 24 px. init() and render() both use this, so content height and
        // drawn layout agree.
        return lines * (font.lineHeight + 2) + 2;
    }

    @Override
    protected void init() {
        super.init();
        // Integer division centers the panel, and an odd leftover pixel goes to the right and
        // bottom.
        this.panelX = (this.width - PANEL_W) / 2;
        this.panelY = (this.height - PANEL_H) / 2;

        String activeDna = ClientDnaData.getActiveDna();
        // With no active DNA, nothing is laid out and no request is sent.
        if (activeDna.isEmpty()) return;

        // init() runs again on resize and on every version bump, so the flag keeps the definition
        // request to one per screen instance.
        if (!requestSent) {
            requestSent = true;
            NetworkHandler.sendToServer(new RequestMobDnaDefinitionPacket(activeDna));
        }

        MobDnaDefinition def = resolveDefinition(activeDna);
        // With no definition yet, content height and scroll are left as they were.
        if (def == null) return;

        int tier = ClientDnaData.getTier();
        // 246 - 20 = 226 px of usable text width for mission rows.
        int maxWidth = PANEL_W - PAD * 2;
        int viewportTop = missionsViewportTop(def, tier);

        int relativeY = 0;
        boolean anyDeliverable = false;
        for (MissionRow row : visibleMissionRows(def, tier)) {
            anyDeliverable |= row.hasButton;
            relativeY += rowHeight(this.font, row, maxWidth);
        }
        missionsContentHeight = relativeY;

        int viewportHeight = missionsViewportBottom() - viewportTop;
        // init runs again on every data-version change and resize while scrollOffset survives, so
        // clamp it to the new content height. If missions were completed or removed, the old
        // offset could otherwise point past the end.
        scrollOffset = Math.max(0, Math.min(scrollOffset, Math.max(0, missionsContentHeight - viewportHeight)));

        // Anchor on the same row as the "Missions" label, flush with the panel's right
        // edge -- mirrors how the mob name and rarity sit on the header row up top.
        if (anyDeliverable) {
            int labelY = missionsLabelY(def, tier);
            deliverAllButton = new PrettyButton(
                    panelX + PANEL_W - PAD - DELIVER_ALL_W,
                    labelY - 2, DELIVER_ALL_W, DELIVER_ALL_H,
                    Component.translatable("screen.tormevik.deliver_all"),
                    btn -> NetworkHandler.sendToServer(new DeliverItemPacket("")));
            addRenderableWidget(deliverAllButton);
        } else {
            deliverAllButton = null;
        }
        // Recorded last, so tick() rebuilds only after a version newer than the one this layout
        // was built from.
        lastSeenVersion = ClientDnaData.getVersion();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double delta) {
        int max = maxScroll();
        // With nothing to scroll, the wheel event goes to the default handling instead of being
        // consumed.
        if (max <= 0) return super.mouseScrolled(mouseX, mouseY, scrollX, delta);
        // Each wheel notch moves 14 px, and a positive delta scrolls up. The int cast truncates
        // fractional deltas, so 0.5 moves 7 px.
        scrollOffset = Math.max(0, Math.min(max, scrollOffset - (int) (delta * (ABILITY_ROW_HEIGHT + 4))));
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Hit-test the small active/passive indicator next to each ability. Clicking
        // it asks the server to flip the per-player disabled state.
        if (button == 0 && handleAbilityToggleClick(mouseX, mouseY)) return true;
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /** @return true if the click landed on a toggle button (and was forwarded to the server). */
    private boolean handleAbilityToggleClick(double mouseX, double mouseY) {
        String activeDna = ClientDnaData.getActiveDna();
        if (activeDna.isEmpty()) return false;
        MobDnaDefinition def = resolveDefinition(activeDna);
        if (def == null) return false;

        int tier = ClientDnaData.getTier();
        int ay = panelY + ABILITIES_START_Y;
        // Every power advances ay, not just togglable ones, so the hit rows line up with the rows
        // render() draws.
        for (String powerKey : def.getPowersForTier(tier)) {
            if (PowerEvents.isTogglablePassive(powerKey)) {
                int squareX = panelX + PAD;
                int squareY = ay + 1;
                // Inclusive bounds on both sides, the same test render() uses for the hover
                // colour.
                if (mouseX >= squareX && mouseX <= squareX + TOGGLE_SIZE
                        && mouseY >= squareY && mouseY <= squareY + TOGGLE_SIZE) {
                    NetworkHandler.sendToServer(new RequestTogglePowerPacket(powerKey));
                    return true;
                }
            }
            ay += ABILITY_ROW_HEIGHT;
        }
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        // Rebuild widgets when the data version bumps -- refreshes mission list, button visibility.
        if (!ClientDnaData.getActiveDna().isEmpty()
                && resolveDefinition(ClientDnaData.getActiveDna()) != null
                && ClientDnaData.getVersion() != lastSeenVersion) {
            // init() adds the button again, so old widgets must be cleared first or duplicates
            // would stack up.
            clearWidgets();
            init();
        }
    }

    /** Translatable name component for a power key. */
    private static Component prettifyPowerKey(String powerKey) {
        return Component.translatable("power.tormevik." + powerKey);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Dim the world behind, then draw the panel at its original size
        guiGraphics.fill(0, 0, this.width, this.height, 0x99000000);
        guiGraphics.blit(TEXTURE, panelX, panelY, 0, 0, PANEL_W, PANEL_H);

        // Centered panel title.
        guiGraphics.drawCenteredString(this.font, this.title,
                panelX + PANEL_W / 2, panelY + 10, 0xFFFFFF);

        String activeDna = ClientDnaData.getActiveDna();
        if (activeDna.isEmpty()) {
            guiGraphics.drawCenteredString(this.font,
                    Component.translatable("screen.tormevik.no_active_dna"),
                    panelX + PANEL_W / 2, panelY + 124, 0xAAAAAA);
            // super.render is still called on the early exits so any widgets get drawn.
            super.render(guiGraphics, mouseX, mouseY, partialTick);
            return;
        }

        int tier = ClientDnaData.getTier();

        // Header row: mob display name and tier on the left edge; the rarity name
        // is anchored to the right edge of the same row below.
        guiGraphics.drawString(this.font,
                Component.translatable("screen.tormevik.header",
                        TextUtil.mobDisplayName(activeDna), tier),
                panelX + PAD, panelY + HEADER_Y, 0xFFFFFF);

        // Rarity name colored by the rarity tint, anchored to the
        // right edge on the same row as the mob name.
        MobDnaDefinition def = resolveDefinition(activeDna);
        if (def != null) {
            DnaRarity rarity = DnaRarity.of(def.rarity);
            Component rarityLabel = rarity.displayName();
            guiGraphics.drawString(this.font, rarityLabel,
                    panelX + PANEL_W - PAD - this.font.width(rarityLabel),
                    panelY + HEADER_Y, 0xFF000000 | rarity.color);
        }

        if (def == null) {
            guiGraphics.drawString(this.font,
                    Component.translatable("screen.tormevik.definition_missing"),
                    panelX + PAD, panelY + ABILITIES_LABEL_Y, 0xFF5555);
            super.render(guiGraphics, mouseX, mouseY, partialTick);
            return;
        }

        // Section header -- accent colour, set off from the body text.
        guiGraphics.drawString(this.font, Component.translatable("screen.tormevik.abilities"),
                panelX + PAD, panelY + ABILITIES_LABEL_Y, 0x55DDDD);

        List<String> abilities = def.getPowersForTier(tier);
        if (abilities.isEmpty()) {
            guiGraphics.drawString(this.font,
                    Component.translatable("screen.tormevik.no_abilities"),
                    panelX + PAD, panelY + ABILITIES_START_Y, 0x888888);
        } else {
            int ay = panelY + ABILITIES_START_Y;
            for (String powerKey : abilities) {
                MobPower power = PowerRegistry.get(powerKey);
                int textX = panelX + PAD;
                Component label;
                int color;

                if (power != null && power.isActive()) {
                    // Active abilities get no toggle button -- label them distinctly instead.
                    label = Component.translatable("screen.tormevik.tag.active")
                            .append(": ").append(prettifyPowerKey(powerKey));
                    color = 0xFFD54F;
                } else if (power != null && power.isDrawback()) {
                    // Always-on downside -- show it but attach no toggle.
                    label = Component.translatable("screen.tormevik.tag.curse")
                            .append(": ").append(prettifyPowerKey(powerKey));
                    color = 0xFF6B6B;
                } else {
                    // Passive: draw a small active/passive indicator square beside the
                    // name, green when on and red when off.
                    // Clicking it toggles the ability (see mouseClicked).
                    boolean disabled = ClientDnaData.isPowerDisabled(powerKey);
                    int squareX = panelX + PAD;
                    int squareY = ay + 1;
                    boolean hovered = mouseX >= squareX && mouseX <= squareX + TOGGLE_SIZE
                            && mouseY >= squareY && mouseY <= squareY + TOGGLE_SIZE;
                    // Frame + fill instead of a blit so we only ever swap two solid colours
                    // (active vs inactive) without depending on a texture asset.
                    int border = hovered ? ACCENT_HOVER : TOGGLE_BORDER;
                    int fill = disabled ? (hovered ? TOGGLE_OFF_HOVER : TOGGLE_OFF)
                                        : (hovered ? TOGGLE_ON_HOVER  : TOGGLE_ON);
                    guiGraphics.fill(squareX, squareY, squareX + TOGGLE_SIZE, squareY + TOGGLE_SIZE, border);
                    guiGraphics.fill(squareX + 1, squareY + 1,
                            squareX + TOGGLE_SIZE - 1, squareY + TOGGLE_SIZE - 1, fill);

                    textX = squareX + TOGGLE_SIZE + 4;
                    label = prettifyPowerKey(powerKey);
                    color = disabled ? 0x888888 : 0xDDDDDD;
                }
                guiGraphics.drawString(this.font, label, textX, ay, color);
                ay += ABILITY_ROW_HEIGHT;
            }
        }

        // Missions header (accent colour), aligned with the Deliver All button row.
        int missionsLabelY = panelY + missionsStartY(def, tier) - 10 + 2;
        guiGraphics.drawString(this.font, Component.translatable("screen.tormevik.missions"),
                panelX + PAD, missionsLabelY, 0x55DDDD);

        // Missions list inside a scissor; wrap each row to the panel width minus the side padding.
        int viewportTop = missionsViewportTop(def, tier);
        int viewportBottom = missionsViewportBottom();
        int maxWidth = PANEL_W - PAD * 2;

        // The scissor clips rows that straddle the top or bottom edge of the viewport.
        guiGraphics.enableScissor(panelX, viewportTop, panelX + PANEL_W, viewportBottom);
        // The list starts scrollOffset pixels above the viewport top, so scrolled-past rows land
        // above the clip.
        int y = viewportTop - scrollOffset;
        for (MissionRow row : visibleMissionRows(def, tier)) {
            int rowHeight = rowHeight(this.font, row, maxWidth);
            // Rows entirely outside the viewport are skipped; partly visible rows are drawn and
            // clipped.
            if (y + rowHeight >= viewportTop && y <= viewportBottom) {
                int rowY = y;
                for (FormattedCharSequence line : wrapRow(this.font, row, maxWidth)) {
                    guiGraphics.drawString(this.font, line, panelX + PAD, rowY + 3,
                            row.completed ? 0x55DD77 : 0xE8E8E8);
                    rowY += this.font.lineHeight + 2;
                }
            }
            y += rowHeight;
        }
        guiGraphics.disableScissor();

        // Scrollbar -- only rendered when there's content above/below the visible area.
        int max = maxScroll();
        if (max > 0) {
            // The scrollbar sits in the right padding, 8 px in from the panel edge and 3 px wide.
            int trackX = panelX + PANEL_W - PAD + 2;
            int viewportHeight = viewportBottom - viewportTop;
            // Thumb length is proportional to the visible fraction, with a 10 px floor. For
            // example, a 100 px viewport over 250 px of content gives 100*100/250 = 40. This only
            // runs when max > 0, so missionsContentHeight exceeds the viewport and is never zero
            // here.
            int thumbHeight = Math.max(10, viewportHeight * viewportHeight / missionsContentHeight);
            // Maps scrollOffset in 0..max onto the free track length. With the numbers above, the
            // thumb top moves from viewportTop to viewportTop + 60.
            int thumbY = viewportTop + (viewportHeight - thumbHeight) * scrollOffset / max;
            guiGraphics.fill(trackX, viewportTop, trackX + 3, viewportBottom, 0x66000000);
            guiGraphics.fill(trackX, thumbY, trackX + 3, thumbY + thumbHeight, ACCENT_HOVER);
        }

        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // Drawn after super.render so the tooltip sits above the Deliver All button.
        renderAbilityTooltip(guiGraphics, abilities, tier, mouseX, mouseY);
    }

    /** Render a tooltip card at the cursor when it hovers an ability row. */
    private void renderAbilityTooltip(GuiGraphics guiGraphics, List<String> abilities, int tier,
                                      int mouseX, int mouseY) {
        // Tooltips trigger only within the padded text column.
        if (mouseX < panelX + PAD || mouseX > panelX + PANEL_W - PAD) return;
        int ay = panelY + ABILITIES_START_Y;
        for (String powerKey : abilities) {
            // The hover band for a row is [ay - 1, ay + 9), one pixel higher than the text
            // baseline, so adjacent rows never overlap.
            if (mouseY >= ay - 1 && mouseY < ay + ABILITY_ROW_HEIGHT - 1) {
                List<FormattedCharSequence> lines = new ArrayList<>();
                // Tint the title by tag so the tooltip reads the same way the row does.
                MobPower power = PowerRegistry.get(powerKey);
                int titleColor = (power != null && power.isActive()) ? 0xFFD54F
                        : (power != null && power.isDrawback()) ? 0xFF6B6B
                        : 0x55DDDD;
                lines.add(prettifyPowerKey(powerKey).copy()
                        .withStyle(s -> s.withColor(titleColor))
                        .getVisualOrderText());

                String descKey = "power.tormevik." + powerKey + ".desc";
                // The description line is added only when a translation exists, so a raw key is
                // never shown.
                if (I18n.exists(descKey)) {
                    Component description = Component.translatable(descKey).withStyle(ChatFormatting.GRAY);
                    // Descriptions wrap at a fixed 200 px, independent of the panel width.
                    lines.addAll(this.font.split(description, 200));
                }

                // Active abilities show their cooldown in whole seconds where the tick count
                // divides evenly, otherwise to one decimal place (e.g. 2.5s).
                if (power != null && power.isActive()) {
                    int cooldownTicks = power.getActiveCooldownTicks(tier);
                    // A zero or negative cooldown adds no line.
                    if (cooldownTicks > 0) {
                        // At 20 ticks per second, 40 ticks shows "2" and 50 shows "2.5".
                        // Locale.ROOT keeps the decimal point a dot.
                        String seconds = (cooldownTicks % 20 == 0)
                                ? String.valueOf(cooldownTicks / 20)
                                : String.format(Locale.ROOT, "%.1f", cooldownTicks / 20.0);
                        lines.add(Component.translatable("screen.tormevik.cooldown", seconds)
                                .withStyle(ChatFormatting.DARK_AQUA).getVisualOrderText());
                    }
                }

                guiGraphics.renderTooltip(this.font, lines, mouseX, mouseY);
                return;
            }
            ay += ABILITY_ROW_HEIGHT;
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false; // Don't pause the game
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Intentionally empty: render() draws its own dimmed backdrop.
    }

    /** Solid-fill button styled to match the rest of the theme. */
    private static final class PrettyButton extends Button {
        PrettyButton(int x, int y, int w, int h, Component message, OnPress onPress) {
            super(x, y, w, h, message, onPress, DEFAULT_NARRATION);
        }

        @Override
        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            int border = isHovered() ? ACCENT_HOVER : ACCENT;
            guiGraphics.fill(getX(), getY(), getX() + width, getY() + height, border);
            guiGraphics.fill(getX() + 1, getY() + 1, getX() + width - 1, getY() + height - 1, PANEL_FILL);

            int textColor = isHovered() ? 0xFFFFFF : 0xCCEFF1;
            // Centers 8 px tall text vertically. With the 14 px button height that gives a 3 px
            // top offset.
            guiGraphics.drawCenteredString(Minecraft.getInstance().font, getMessage(),
                    getX() + width / 2, getY() + (height - 8) / 2, textColor);
        }

        @Override
        public void updateWidgetNarration(NarrationElementOutput output) {
            defaultButtonNarrationText(output);
        }
    }
}
