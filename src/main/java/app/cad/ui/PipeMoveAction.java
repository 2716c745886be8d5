/*
 * Moves a PipeRun by a fixed distance along one of three axes when invoked. Kind picks the axis
 * and the sign, and KotlinResults.movePipe is called with the step in one of its last three
 * arguments and zeros in the other two. The pipe, the three state holders and the
 * SharedPreferences are passed through unchanged, so whatever movePipe updates is shared with the
 * code that built this action. Every kind other than 0–4 falls to the default, which moves
 * negatively on the third axis.
 */
package app.cad.ui;

import android.content.SharedPreferences;

import app.ui.cadpro.KotlinResults;
import pl.lanbetix.app.domain.PipeRun;

public final class PipeMoveAction implements V2.a_2 {

    public final int kind;

    /**
     * Size of the step; the sign comes from kind. A negative distance reverses every direction,
     * and zero turns each kind into a call with all-zero offsets.
     */
    public final double distance;

    public final PipeRun pipe;

    public final O.a0_2 lengthState;

    /**
     * Handed to movePipe as it is; this class never reads or writes it itself.
     */
    public final SharedPreferences preferences;

    public final O.a0_2 widthState;

    public final O.a0_2 heightState;

    /**
     * kind comes last; every other argument is stored as given.
     */
    public PipeMoveAction(double distance, PipeRun pipe, O.a0_2 lengthState, SharedPreferences preferences, O.a0_2 widthState, O.a0_2 heightState, int kind) {
        this.kind = kind;
        this.distance = distance;
        this.pipe = pipe;
        this.lengthState = lengthState;
        this.preferences = preferences;
        this.widthState = widthState;
        this.heightState = heightState;
    }

    // Kinds 0/1, 2/3 and 4/5 move the pipe by +/- distance along the first, second and third axis.
    @Override
    public final Object invoke() {
        // Example: with distance 25.0, kind 3 calls movePipe with offsets (0, -25, 0) and kind 4
        // calls it with (0, 0, 25).
        switch (this.kind) {
            case 0:
                {
                    PipeRun pipe = this.pipe;
                    O.a0_2 lengthState = this.lengthState;
                    SharedPreferences preferences = this.preferences;
                    O.a0_2 widthState = this.widthState;
                    O.a0_2 heightState = this.heightState;
                    double step = this.distance;
                    // Of the three trailing doubles, only the first is non-zero here.
                    KotlinResults.applyPipeOffset((PipeRun) pipe, (O.a0_2) lengthState, (SharedPreferences) preferences, (O.a0_2) widthState, (O.a0_2) heightState, (double) step, (double) 0.0, (double) 0.0);
                    // Every branch returns I2.z_2.a, whatever movePipe does.
                    return I2.z_2.a;
                }
            case 1:
                {
                    PipeRun pipe = this.pipe;
                    O.a0_2 lengthState = this.lengthState;
                    SharedPreferences preferences = this.preferences;
                    O.a0_2 widthState = this.widthState;
                    O.a0_2 heightState = this.heightState;
                    // Negating the field keeps kinds 0 and 1 symmetric: running 0 and then 1
                    // passes +d and then -d.
                    double step = -this.distance;
                    KotlinResults.applyPipeOffset((PipeRun) pipe, (O.a0_2) lengthState, (SharedPreferences) preferences, (O.a0_2) widthState, (O.a0_2) heightState, (double) step, (double) 0.0, (double) 0.0);
                    return I2.z_2.a;
                }
            case 2:
                {
                    PipeRun pipe = this.pipe;
                    O.a0_2 lengthState = this.lengthState;
                    SharedPreferences preferences = this.preferences;
                    O.a0_2 widthState = this.widthState;
                    O.a0_2 heightState = this.heightState;
                    double step = this.distance;
                    KotlinResults.applyPipeOffset((PipeRun) pipe, (O.a0_2) lengthState, (SharedPreferences) preferences, (O.a0_2) widthState, (O.a0_2) heightState, (double) 0.0, (double) step, (double) 0.0);
                    return I2.z_2.a;
                }
            case 3:
                {
                    PipeRun pipe = this.pipe;
                    O.a0_2 lengthState = this.lengthState;
                    SharedPreferences preferences = this.preferences;
                    O.a0_2 widthState = this.widthState;
                    O.a0_2 heightState = this.heightState;
                    double step = -this.distance;
                    KotlinResults.applyPipeOffset((PipeRun) pipe, (O.a0_2) lengthState, (SharedPreferences) preferences, (O.a0_2) widthState, (O.a0_2) heightState, (double) 0.0, (double) step, (double) 0.0);
                    return I2.z_2.a;
                }
            case 4:
                {
                    PipeRun pipe = this.pipe;
                    O.a0_2 lengthState = this.lengthState;
                    SharedPreferences preferences = this.preferences;
                    O.a0_2 widthState = this.widthState;
                    O.a0_2 heightState = this.heightState;
                    double step = this.distance;
                    KotlinResults.applyPipeOffset((PipeRun) pipe, (O.a0_2) lengthState, (SharedPreferences) preferences, (O.a0_2) widthState, (O.a0_2) heightState, (double) 0.0, (double) 0.0, (double) step);
                    return I2.z_2.a;
                }
            // Also reached by kind 5 and by any out-of-range kind, such as 6 or -1; all of them
            // move negatively on the third axis.
            default:
                {
                    PipeRun pipe = this.pipe;
                    O.a0_2 lengthState = this.lengthState;
                    SharedPreferences preferences = this.preferences;
                    O.a0_2 widthState = this.widthState;
                    O.a0_2 heightState = this.heightState;
                    double step = -this.distance;
                    KotlinResults.applyPipeOffset((PipeRun) pipe, (O.a0_2) lengthState, (SharedPreferences) preferences, (O.a0_2) widthState, (O.a0_2) heightState, (double) 0.0, (double) 0.0, (double) step);
                    return I2.z_2.a;
                }
        }
    }
}
