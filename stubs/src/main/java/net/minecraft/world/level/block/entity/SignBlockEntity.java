// Stand-in for Minecraft's SignBlockEntity.
package net.minecraft.world.level.block.entity;

/**
 * Only two texts; no level, position or saving.
 */
public class SignBlockEntity {
    private final SignText[] texts = {new SignText(), new SignText()};

    public SignText m_277157_(boolean isFront) { return texts[isFront ? 0 : 1]; }

    public boolean m_276956_(SignText text, boolean isFront) {
        texts[isFront ? 0 : 1] = text;
        return true;
    }

    public void m_6596_() {}
}
