package app.capture;

public final class ActivitySerializer implements fd.z_2 {
    public static final ActivitySerializer INSTANCE;
    public static final fd.q0_2 descriptor;

    static {
        ActivitySerializer activitySerializer = new ActivitySerializer();
        INSTANCE = activitySerializer;
        // Element indices 0-4 must stay aligned with childSerializers, the decode switch and the
        // encode calls. Reordering one means changing all of them.
        fd.q0_2 desc = new fd.q0_2("com.ramraid.model.Activity", activitySerializer, 5);
        // The flags line up with serialize: false for the two elements always written, true for
        // the three written only when non-null.
        desc.k("sport_id", false);
        desc.k("leaderboard", true);
        desc.k("short_description", true);
        desc.k("long_description", false);
        desc.k("activityType", true);
        descriptor = desc;
    }

    @Override
    public final cd.b_2[] childSerializers() {
        fd.b1_2 stringSerializer = fd.b1_2.a;
        // Entry order follows the descriptor's element indices.
        return new cd.b_2[]{stringSerializer, b6.c2_2.G(stringSerializer), b6.c2_2.G(stringSerializer), stringSerializer, b6.c2_2.G(stringSerializer)};
    }

    @Override
    public final Object deserialize(ed.c_2 decoder) {
        int updated;
        w7.u_2.e0(decoder, "decoder");
        fd.q0_2 desc = descriptor;
        ed.a_2 composite = decoder.a(desc);
        composite.k();
        String activityType = null;
        boolean reading = true;
        // Each decoded element sets bit 1 << index, and the result is passed to Activity as its
        // mask. Example: only sport_id and long_description gives seen = 9.
        int seen = 0;
        String sportId = null;
        String shortDescription = null;
        String longDescription = null;
        String leaderboard = null;
        while (reading) {
            // -1 ends the loop; any index outside 0-4 throws cd.g_2.
            int index = composite.y(desc);
            if (index != -1) {
                if (index == 0) {
                    sportId = composite.v(desc, 0);
                    seen |= 1;
                } else if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            longDescription = composite.v(desc, 3);
                            updated = seen | 8;
                        } else if (index != 4) {
                            throw new cd.g_2(index);
                        } else {
                            activityType = (String) composite.j(desc, 4, fd.b1_2.a, activityType);
                            updated = seen | 16;
                        }
                        seen = updated;
                    } else {
                        shortDescription = (String) composite.j(desc, 2, fd.b1_2.a, shortDescription);
                        seen |= 4;
                    }
                } else {
                    leaderboard = (String) composite.j(desc, 1, fd.b1_2.a, leaderboard);
                    seen |= 2;
                }
            } else {
                reading = false;
            }
        }
        composite.b(desc);
        return new Activity(seen, sportId, leaderboard, shortDescription, longDescription, activityType);
    }

    @Override
    public final dd.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final cd.b_2[] typeParametersSerializers() {
        return b6.r2_2.b;
    }

    @Override
    public final void serialize(ed.d_2 encoder, Object obj) {
        Activity activity = (Activity) obj;
        w7.u_2.e0(encoder, "encoder");
        w7.u_2.e0(activity, "value");
        fd.q0_2 desc = descriptor;
        ed.b_2 composite = encoder.a(desc);
        x6.f0 elementEncoder = (x6.f0) composite;
        elementEncoder.I(desc, 0, activity.sportId);
        // A null optional field is left out unless o(desc) returns true.
        if (elementEncoder.o(desc) || activity.leaderboard != null) {
            elementEncoder.h(desc, 1, fd.b1_2.a, activity.leaderboard);
        }
        if (elementEncoder.o(desc) || activity.shortDescription != null) {
            elementEncoder.h(desc, 2, fd.b1_2.a, activity.shortDescription);
        }
        elementEncoder.I(desc, 3, activity.longDescription);
        if (elementEncoder.o(desc) || activity.activityType != null) {
            elementEncoder.h(desc, 4, fd.b1_2.a, activity.activityType);
        }
        composite.b(desc);
    }
}
