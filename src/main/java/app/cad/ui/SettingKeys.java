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
    /**
     * The phonetic key* fields name no label; each takes one of the CAD workspace's contents that
     * no named key takes.
     */
    public static final W.a_2 keyAlpha;

    public static final W.a_2 clearanceLabelKey;

    public static final W.a_2 cornerAngleLabelKey;

    public static final W.a_2 keyEcho;

    public static final W.a_2 keyCharlie;

    public static final W.a_2 keyDelta;

    public static final W.a_2 keyGolf;

    /**
     * The field name does not tell which holder class supplies a key's content; that pairing is
     * fixed only in the static block below.
     */
    public static final W.a_2 corners90LabelKey;

    public static final W.a_2 deleteFrameKey;

    public static final W.a_2 frameLabelKey;

    public static final W.a_2 deleteProjectKey;

    public static final W.a_2 standardSortLabelKey;

    public static final W.a_2 findByNameLabelKey;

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

    public static final W.a_2 keyFoxtrot;

    public static final W.a_2 keyBravo;

    public static final W.a_2 svgDrawingKey;

    public static final W.a_2 heightLabelKey;

    public static final W.a_2 templateSearchLabelKey;

    public static final W.a_2 diagonal2LabelKey;

    public static final W.a_2 normalNameLabelKey;

    public static final W.a_2 duplicateKey;

    public static final W.a_2 sawThicknessLabelKey;

    public static final W.a_2 keyHotel;

    public static final W.a_2 makeSubtractLabelKey;

    public static final W.a_2 insertFrameKey;

    static {
        // Each step copies a holder's static content field into a local, then passes it with an
        // int constant and false. The 34 int constants in this block are all distinct. Reading a
        // holder's field initializes that holder first if needed, so the value seen is the one its
        // own static initializer set, unless that holder reads these keys back while it is being
        // initialized.
        FormLabelComposables alphaContent = FormLabelComposables.viewFitLabel;
        keyAlpha = new W.a_2(-1151886802, alphaContent, false);
        FormLabelComposables clearanceLabelContent = FormLabelComposables.clearanceLabel;
        clearanceLabelKey = new W.a_2(-225997481, clearanceLabelContent, false);
        FormLabelComposables cornerAngleLabelContent = FormLabelComposables.cornerFitLabel;
        cornerAngleLabelKey = new W.a_2(-1106566900, cornerAngleLabelContent, false);
        FormLabelComposables echoContent = FormLabelComposables.widthMmLabel;
        keyEcho = new W.a_2(1441170720, echoContent, false);
        FormLabelComposables charlieContent = FormLabelComposables.threeDLabel;
        keyCharlie = new W.a_2(-856091255, charlieContent, false);
        // First of the four keys taken from FormLambda: delta, standardSort, diagonal2 and normalName.
        FormLambda deltaContent = FormLambda.Companion.getWidthLabel();
        keyDelta = new W.a_2(925484880, deltaContent, false);
        ActionButtonContent golfContent = ActionButtonContent.SaveJson;
        keyGolf = new W.a_2(1865137081, golfContent, false);
        FormLabelComposables corners90LabelContent = FormLabelComposables.corners90Label;
        corners90LabelKey = new W.a_2(951417198, corners90LabelContent, false);
        ActionButtonContent deleteFrameContent = ActionButtonContent.DeleteFrame;
        deleteFrameKey = new W.a_2(1263695843, deleteFrameContent, false);
        ActionButtonContent frameLabelContent = ActionButtonContent.FrameLabel;
        frameLabelKey = new W.a_2(839758139, frameLabelContent, false);
        ActionButtonContent deleteProjectContent = ActionButtonContent.DeleteProject;
        deleteProjectKey = new W.a_2(-647623708, deleteProjectContent, false);
        FormLambda standardSortLabelContent = FormLambda.Companion.getBarLabel();
        standardSortLabelKey = new W.a_2(963770601, standardSortLabelContent, false);
        FormLabelComposables findByNameLabelContent = FormLabelComposables.projectNameLabel;
        findByNameLabelKey = new W.a_2(-1237959790, findByNameLabelContent, false);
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
        FormLabelComposables foxtrotContent = FormLabelComposables.verticalLabel;
        keyFoxtrot = new W.a_2(1657295554, foxtrotContent, false);
        FormLabelComposables bravoContent = FormLabelComposables.twoDLabel;
        keyBravo = new W.a_2(1186354463, bravoContent, false);
        Function3 svgDrawingContent = ActionButton.INSTANCE.getSvgDrawing();
        svgDrawingKey = new W.a_2(-2011332270, svgDrawingContent, false);
        FormLabelComposables heightLabelContent = FormLabelComposables.heightLabel;
        heightLabelKey = new W.a_2(2076217092, heightLabelContent, false);
        FormLabelComposables templateSearchLabelContent = FormLabelComposables.templateSearchLabel;
        templateSearchLabelKey = new W.a_2(1311575675, templateSearchLabelContent, false);
        FormLambda diagonal2LabelContent = FormLambda.Companion.getDiagonalLabel();
        diagonal2LabelKey = new W.a_2(911931092, diagonal2LabelContent, false);
        FormLambda normalNameLabelContent = FormLambda.Companion.getCornersLabel();
        normalNameLabelKey = new W.a_2(-1893756341, normalNameLabelContent, false);
        Function3 duplicateContent = ActionButton.INSTANCE.getDuplicate();
        duplicateKey = new W.a_2(-1206276104, duplicateContent, false);
        FormLabelComposables sawThicknessLabelContent = FormLabelComposables.sawThicknessLabel;
        sawThicknessLabelKey = new W.a_2(1742922863, sawThicknessLabelContent, false);
        ActionButtonContent hotelContent = ActionButtonContent.CopyAction;
        keyHotel = new W.a_2(-115920929, hotelContent, false);
        Function3 makeSubtractLabelContent = ActionButton.INSTANCE.getApply();
        makeSubtractLabelKey = new W.a_2(-343018282, makeSubtractLabelContent, false);
        ActionButtonContent insertFrameContent = ActionButtonContent.InsertFrame;
        // Every field is a blank static final, so a new key must be declared above and assigned
        // here exactly once, or the class will not compile.
        insertFrameKey = new W.a_2(672889997, insertFrameContent, false);
    }
}
