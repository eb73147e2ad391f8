/*
 * Client-only sheet particle with a fixed tint and a tick countdown, which two factories turn into
 * a hanging drop and a falling drop. Each tick copies three fields and runs the preMoveUpdate
 * hook. Then, while f_107220_ stays false, it subtracts f_107226_ from f_107216_, moves, runs
 * postMoveUpdate and damps. When its count runs out the hanging drop spawns FALLING_SLIME, and the
 * falling drop spawns ParticleTypes.f_123753_ once f_107218_ is set.
 */
package com.quamebex.hostileharmony.client.particle;

import com.quamebex.hostileharmony.ModParticles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DripslimeParticle extends TextureSheetParticle {
    /**
     * Tint components passed to m_107253_ in the constructor, shared by every instance.
     */
    private static final float R = 0.48f;
    private static final float G = 0.75f;
    private static final float B = 0.09f;

    protected DripslimeParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z, 0, 0, 0);
        this.m_107250_(0.01f, 0.01f);
        this.m_107253_(R, G, B);
        this.m_107271_(0.9f);
        this.f_107226_ = 0.06f;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        this.preMoveUpdate();

        // The check is repeated after postMoveUpdate so the 0.98 damping is skipped when the move
        // or the hook left f_107220_ true.
        if (!this.f_107220_) {
            this.f_107216_ -= this.f_107226_;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.postMoveUpdate();
            if (!this.f_107220_) {
                this.f_107215_ *= 0.98f;
                this.f_107216_ *= 0.98f;
                this.f_107217_ *= 0.98f;
            }
        }
    }

    protected void preMoveUpdate() {
        // Post-decrement means the check sees the old value, so a count of 40 lets 40 ticks pass
        // and calls m_107274_ on the 41st.
        if (this.f_107225_-- <= 0) this.m_107274_();
    }

    protected void postMoveUpdate() {}

    public static TextureSheetParticle createHang(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        DripslimeParticle p = new DripslimeParticle(level, x, y, z) {
            @Override
            protected void preMoveUpdate() {
                if (this.f_107225_-- <= 0) {
                    this.m_107274_();
                    this.f_107208_.m_7106_(ModParticles.FALLING_SLIME.get(), this.f_107212_, this.f_107213_, this.f_107214_, this.f_107215_, this.f_107216_, this.f_107217_);
                }
            }
            @Override
            protected void postMoveUpdate() {
                // Runs after every move, so the three fields shrink by a factor of 50 each tick
                // while the drop hangs.
                this.f_107215_ *= 0.02;
                this.f_107216_ *= 0.02;
                this.f_107217_ *= 0.02;
            }
        };
        // Scales the constructor's 0.06 down to 0.0012 for the hanging drop.
        p.f_107226_ *= 0.02F;
        p.f_107225_ = 40;
        return p;
    }

    public static TextureSheetParticle createFall(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        DripslimeParticle p = new DripslimeParticle(level, x, y, z) {
            @Override
            protected void postMoveUpdate() {
                if (this.f_107218_) {
                    this.m_107274_();
                    this.f_107208_.m_7106_(ParticleTypes.f_123753_, this.f_107212_, this.f_107213_, this.f_107214_, 0, 0, 0);
                }
            }
        };
        p.f_107226_ = 0.06F;
        // Math.random() lies in [0,1), so the divisor lies in [0.2,1.0) and the count lies between
        // 64 and 320. For 0.5 the divisor is 0.6, and 64/0.6 truncates to 106.
        p.f_107225_ = (int)(64.0 / (Math.random() * 0.8 + 0.2));
        return p;
    }
}
