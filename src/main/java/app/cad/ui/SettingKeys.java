/*
 * Holds thirty-four shared W.a_2 constants, each made once when the class is initialized from a
 * content object, an int constant and false. The content objects come from four holder classes:
 * FormLabelComposables, FormLambda, ActionButtonContent and ActionButton. The class is abstract
 * and has no instance members, so it is used only through its static fields. Every field is final
 * and assigned exactly once in the static block, so each name always refers to the same instance.
 * Reading any one field runs the whole block, which in turn initializes all four holder classes.
 */
package app.cad.ui;

import kotlin.jvm.functions.Function3;

public abstract class SettingKeys {
    public static final W.a_2 viewFitLabelKey;

    public static final W.a_2 clearanceLabelKey;

    public static final W.a_2 cornerFitLabelKey;

    public static final W.a_2 widthMmLabelKey;

    public static final W.a_2 threeDLabelKey;

    public static final W.a_2 widthLabelKey;

    public static final W.a_2 saveJsonKey;

    /**
     * The field name does not tell which holder class supplies a key's content; that pairing is
     * fixed only in the static block below.
     */
    public static final W.a_2 corners90LabelKey;

    public static final W.a_2 deleteFrameKey;

    public static final W.a_2 frameLabelKey;

    public static final W.a_2 deleteProjectKey;

    public static final W.a_2 barLabelKey;

    public static final W.a_2 projectNameLabelKey;

    public static final W.a_2 emptyProjectKey;

    /**
     * Not the same as heightLabelKey: this one wraps FormLabelComposables.heightMmLabel, while
     * heightLabelKey wraps FormLabelComposables.heightLabel (both read "Wys. (mm)").
     */
    public static final W.a_2 heightMmLabelKey;

    public static final W.a_2 gateKey;

    public static final W.a_2 balustradeKey;

    public static final W.a_2 pdfA4DrawingKey;

    public static final W.a_2 exportCsvKey;

    public static final W.a_2 horizontalLabelKey;

    public static final W.a_2 importJsonKey;

    public static final W.a_2 refreshLabelKey;

    public static final W.a_2 verticalLabelKey;

    public static final W.a_2 twoDLabelKey;

    public static final W.a_2 svgDrawingKey;

    public static final W.a_2 heightLabelKey;

    public static final W.a_2 templateSearchLabelKey;

    public static final W.a_2 diagonalLabelKey;

    public static final W.a_2 cornersLabelKey;

    public static final W.a_2 duplicateKey;

    public static final W.a_2 sawThicknessLabelKey;

    public static final W.a_2 copyKey;

    public static final W.a_2 applyKey;

    public static final W.a_2 insertFrameKey;

    static {
        // Each step copies a holder's static content field into a local, then passes it with an
        // int constant and false. The 34 int constants in this block are all distinct. Reading a
        // holder's field initializes that holder first if needed, so the value seen is the one its
        // own static initializer set, unless that holder reads these keys back while it is being
        // initialized.
        FormLabelComposables viewFitLabelContent = FormLabelComposables.viewFitLabel;
        viewFitLabelKey = new W.a_2(-1151886802, viewFitLabelContent, false);
        FormLabelComposables clearanceLabelContent = FormLabelComposables.clearanceLabel;
        clearanceLabelKey = new W.a_2(-225997481, clearanceLabelContent, false);
        FormLabelComposables cornerFitLabelContent = FormLabelComposables.cornerFitLabel;
        cornerFitLabelKey = new W.a_2(-1106566900, cornerFitLabelContent, false);
        FormLabelComposables widthMmLabelContent = FormLabelComposables.widthMmLabel;
        widthMmLabelKey = new W.a_2(1441170720, widthMmLabelContent, false);
        FormLabelComposables threeDLabelContent = FormLabelComposables.threeDLabel;
        threeDLabelKey = new W.a_2(-856091255, threeDLabelContent, false);
        // First of the four keys taken from FormLambda: width, bar, diagonal and corners.
        FormLambda widthLabelContent = FormLambda.Companion.getWidthLabel();
        widthLabelKey = new W.a_2(925484880, widthLabelContent, false);
        ActionButtonContent saveJsonContent = ActionButtonContent.SaveJson;
        saveJsonKey = new W.a_2(1865137081, saveJsonContent, false);
        FormLabelComposables corners90LabelContent = FormLabelComposables.corners90Label;
        corners90LabelKey = new W.a_2(951417198, corners90LabelContent, false);
        ActionButtonContent deleteFrameContent = ActionButtonContent.DeleteFrame;
        deleteFrameKey = new W.a_2(1263695843, deleteFrameContent, false);
        ActionButtonContent frameLabelContent = ActionButtonContent.FrameLabel;
        frameLabelKey = new W.a_2(839758139, frameLabelContent, false);
        ActionButtonContent deleteProjectContent = ActionButtonContent.DeleteProject;
        deleteProjectKey = new W.a_2(-647623708, deleteProjectContent, false);
        FormLambda barLabelContent = FormLambda.Companion.getBarLabel();
        barLabelKey = new W.a_2(963770601, barLabelContent, false);
        FormLabelComposables projectNameLabelContent = FormLabelComposables.projectNameLabel;
        projectNameLabelKey = new W.a_2(-1237959790, projectNameLabelContent, false);
        // First of the seven keys taken from ActionButton; eight come from ActionButtonContent and
        // fifteen from FormLabelComposables.
        Function3 emptyProjectContent = ActionButton.INSTANCE.getEmptyProject();
        emptyProjectKey = new W.a_2(-1678402391, emptyProjectContent, false);
        FormLabelComposables heightMmLabelContent = FormLabelComposables.heightMmLabel;
        heightMmLabelKey = new W.a_2(-57070702, heightMmLabelContent, false);
        Function3 gateContent = ActionButton.INSTANCE.getGate();
        gateKey = new W.a_2(-6027087, gateContent, false);
        Function3 balustradeContent = ActionButton.INSTANCE.getBalustrade();
        balustradeKey = new W.a_2(45016528, balustradeContent, false);
        Function3 pdfA4DrawingContent = ActionButton.INSTANCE.getPdfA4Drawing();
        pdfA4DrawingKey = new W.a_2(-1316483180, pdfA4DrawingContent, false);
        ActionButtonContent exportCsvContent = ActionButtonContent.ExportCsv;
        exportCsvKey = new W.a_2(-976358318, exportCsvContent, false);
        FormLabelComposables horizontalLabelContent = FormLabelComposables.horizontalLabel;
        horizontalLabelKey = new W.a_2(-2094538831, horizontalLabelContent, false);
        ActionButtonContent importJsonContent = ActionButtonContent.ImportJson;
        importJsonKey = new W.a_2(1227053146, importJsonContent, false);
        FormLabelComposables refreshLabelContent = FormLabelComposables.refreshLabel;
        refreshLabelKey = new W.a_2(1352687885, refreshLabelContent, false);
        FormLabelComposables verticalLabelContent = FormLabelComposables.verticalLabel;
        verticalLabelKey = new W.a_2(1657295554, verticalLabelContent, false);
        FormLabelComposables twoDLabelContent = FormLabelComposables.twoDLabel;
        twoDLabelKey = new W.a_2(1186354463, twoDLabelContent, false);
        Function3 svgDrawingContent = ActionButton.INSTANCE.getSvgDrawing();
        svgDrawingKey = new W.a_2(-2011332270, svgDrawingContent, false);
        FormLabelComposables heightLabelContent = FormLabelComposables.heightLabel;
        heightLabelKey = new W.a_2(2076217092, heightLabelContent, false);
        FormLabelComposables templateSearchLabelContent = FormLabelComposables.templateSearchLabel;
        templateSearchLabelKey = new W.a_2(1311575675, templateSearchLabelContent, false);
        FormLambda diagonalLabelContent = FormLambda.Companion.getDiagonalLabel();
        diagonalLabelKey = new W.a_2(911931092, diagonalLabelContent, false);
        FormLambda cornersLabelContent = FormLambda.Companion.getCornersLabel();
        cornersLabelKey = new W.a_2(-1893756341, cornersLabelContent, false);
        Function3 duplicateContent = ActionButton.INSTANCE.getDuplicate();
        duplicateKey = new W.a_2(-1206276104, duplicateContent, false);
        FormLabelComposables sawThicknessLabelContent = FormLabelComposables.sawThicknessLabel;
        sawThicknessLabelKey = new W.a_2(1742922863, sawThicknessLabelContent, false);
        ActionButtonContent copyContent = ActionButtonContent.CopyAction;
        copyKey = new W.a_2(-115920929, copyContent, false);
        Function3 applyContent = ActionButton.INSTANCE.getApply();
        applyKey = new W.a_2(-343018282, applyContent, false);
        ActionButtonContent insertFrameContent = ActionButtonContent.InsertFrame;
        // Every field is a blank static final, so a new key must be declared above and assigned
        // here exactly once, or the class will not compile.
        insertFrameKey = new W.a_2(672889997, insertFrameContent, false);
    }
}
