/*
 * Moves a PipeRun by a fixed distance along one of three axes when invoked. Kind picks the axis
 * and the sign, and KotlinResults.applyPipeOffset is called with the step in one of its last
 * three arguments and zeros in the other two. The pipe, the project, history and redo states and
 * the SharedPreferences are passed through unchanged, so whatever applyPipeOffset updates is
 * shared with the code that built this action. Every kind other than 0–4 falls to the default,
 * which moves negatively on the third axis.
 */
package app.cad.ui;

import android.content.SharedPreferences;

import app.ui.cadpro.KotlinResults;
import pl.lanbetix.app.domain.PipeRun;

public final class PipeMoveAction implements kotlin.jvm.functions.Function0 {

    public final int kind;

    /**
     * Size of the step; the sign comes from kind. A negative distance reverses every direction,
     * and zero turns each kind into a call with all-zero offsets.
     */
    public final double distance;

    public final PipeRun pipe;

    public final O.a0_2 projectState;

    /**
     * Handed to applyPipeOffset as it is; this class never reads or writes it itself.
     */
    public final SharedPreferences preferences;

    public final O.a0_2 history;

    public final O.a0_2 redoStack;

    /**
     * kind comes last; every other argument is stored as given.
     */
    public PipeMoveAction(double distance, PipeRun pipe, O.a0_2 projectState, SharedPreferences preferences, O.a0_2 history, O.a0_2 redoStack, int kind) {
        this.kind = kind;
        this.distance = distance;
        this.pipe = pipe;
        this.projectState = projectState;
        this.preferences = preferences;
        this.history = history;
        this.redoStack = redoStack;
    }

    // Kinds 0/1, 2/3 and 4/5 move the pipe by +/- distance along the first, second and third axis.
    @Override
    public final Object invoke() {
        // Example: with distance 25.0, kind 3 calls applyPipeOffset with offsets (0, -25, 0) and kind 4
        // calls it with (0, 0, 25).
        switch (this.kind) {
            case 0:
                {
                    // Of the three trailing doubles, only the first is non-zero here.
                    KotlinResults.applyPipeOffset(this.pipe, this.projectState, this.preferences, this.history, this.redoStack, this.distance, 0.0, 0.0);
                    // Every branch returns Unit, whatever applyPipeOffset does.
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    // Negating the field keeps kinds 0 and 1 symmetric: running 0 and then 1
                    // passes +d and then -d.
                    KotlinResults.applyPipeOffset(this.pipe, this.projectState, this.preferences, this.history, this.redoStack, -this.distance, 0.0, 0.0);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    KotlinResults.applyPipeOffset(this.pipe, this.projectState, this.preferences, this.history, this.redoStack, 0.0, this.distance, 0.0);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    KotlinResults.applyPipeOffset(this.pipe, this.projectState, this.preferences, this.history, this.redoStack, 0.0, -this.distance, 0.0);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    KotlinResults.applyPipeOffset(this.pipe, this.projectState, this.preferences, this.history, this.redoStack, 0.0, 0.0, this.distance);
                    return kotlin.Unit.INSTANCE;
                }
            // Also reached by kind 5 and by any out-of-range kind, such as 6 or -1; all of them
            // move negatively on the third axis.
            default:
                {
                    KotlinResults.applyPipeOffset(this.pipe, this.projectState, this.preferences, this.history, this.redoStack, 0.0, 0.0, -this.distance);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
