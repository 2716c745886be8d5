/*
 * Holds thirty-four shared W.a_2 constants, each made once when the class is initialized from a
 * content object, an int constant and false. The content objects come from four holder classes:
 * FormLabelComposables, FormLambda, ActionButtonContent and ActionButton. The class is abstract
 * and has no instance members, so it is used only through its static fields. Every field is final
 * and assigned exactly once in the static block, so each name always refers to the same instance.
 * Reading any one field runs the whole block, which in turn initializes all four holder classes.
 */
package app.cad.ui;

public abstract class SettingKeys {
    /**
     * Built from FormLabelComposables.alphaContent. The other phonetic key* fields likewise take
     * the content with the same suffix from FormLabelComposables, except keyDelta, which takes
     * FormLambda.deltaContent.
     */
    public static final W.a_2 keyAlpha;

    public static final W.a_2 clearanceLabelKey;

    public static final W.a_2 cornerAngleLabelKey;

    public static final W.a_2 keyEcho;

    public static final W.a_2 keyCharlie;

    public static final W.a_2 keyDelta;

    public static final W.a_2 keyGolf;

    /**
     * Paired with ActionButtonContent, not FormLabelComposables. The field name does not tell
     * which holder class supplies a key's content; that pairing is fixed only in the static block
     * below.
     */
    public static final W.a_2 corners90LabelKey;

    public static final W.a_2 deleteFrameKey;

    public static final W.a_2 frameLabelKey;

    public static final W.a_2 deleteProjectKey;

    public static final W.a_2 standardSortLabelKey;

    public static final W.a_2 findByNameLabelKey;

    public static final W.a_2 emptyProjectKey;

    /**
     * Not the same as heightLabelKey: this one wraps ActionButton.heightMmLabelContent, while
     * heightLabelKey wraps FormLambda.heightLabelContent.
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
        FormLabelComposables alphaContent = FormLabelComposables.alphaContent;
        keyAlpha = new W.a_2(-1151886802, alphaContent, false);
        FormLabelComposables clearanceLabelContent = FormLabelComposables.clearanceLabelContent;
        clearanceLabelKey = new W.a_2(-225997481, clearanceLabelContent, false);
        FormLabelComposables cornerAngleLabelContent = FormLabelComposables.cornerAngleLabelContent;
        cornerAngleLabelKey = new W.a_2(-1106566900, cornerAngleLabelContent, false);
        FormLabelComposables echoContent = FormLabelComposables.echoContent;
        keyEcho = new W.a_2(1441170720, echoContent, false);
        FormLabelComposables charlieContent = FormLabelComposables.charlieContent;
        keyCharlie = new W.a_2(-856091255, charlieContent, false);
        // First of the four keys taken from FormLambda: delta, standardSort, height and diagonal2.
        FormLambda deltaContent = FormLambda.deltaContent;
        keyDelta = new W.a_2(925484880, deltaContent, false);
        FormLabelComposables golfContent = FormLabelComposables.golfContent;
        keyGolf = new W.a_2(1865137081, golfContent, false);
        // First of the eight keys taken from ActionButtonContent.
        ActionButtonContent corners90LabelContent = ActionButtonContent.corners90LabelContent;
        corners90LabelKey = new W.a_2(951417198, corners90LabelContent, false);
        FormLabelComposables deleteFrameContent = FormLabelComposables.deleteFrameContent;
        deleteFrameKey = new W.a_2(1263695843, deleteFrameContent, false);
        ActionButtonContent frameLabelContent = ActionButtonContent.frameLabelContent;
        frameLabelKey = new W.a_2(839758139, frameLabelContent, false);
        ActionButtonContent deleteProjectContent = ActionButtonContent.deleteProjectContent;
        deleteProjectKey = new W.a_2(-647623708, deleteProjectContent, false);
        FormLambda standardSortLabelContent = FormLambda.standardSortLabelContent;
        standardSortLabelKey = new W.a_2(963770601, standardSortLabelContent, false);
        FormLabelComposables findByNameLabelContent = FormLabelComposables.findByNameLabelContent;
        findByNameLabelKey = new W.a_2(-1237959790, findByNameLabelContent, false);
        // First of the seven keys taken from ActionButton. The remaining fifteen keys come from
        // FormLabelComposables.
        ActionButton emptyProjectContent = ActionButton.emptyProjectContent;
        emptyProjectKey = new W.a_2(-1678402391, emptyProjectContent, false);
        ActionButton heightMmLabelContent = ActionButton.heightMmLabelContent;
        heightMmLabelKey = new W.a_2(-57070702, heightMmLabelContent, false);
        ActionButton gateContent = ActionButton.gateContent;
        gateKey = new W.a_2(-6027087, gateContent, false);
        ActionButtonContent balustradeContent = ActionButtonContent.balustradeContent;
        balustradeKey = new W.a_2(45016528, balustradeContent, false);
        ActionButton pdfA4DrawingContent = ActionButton.pdfA4DrawingContent;
        pdfA4DrawingKey = new W.a_2(-1316483180, pdfA4DrawingContent, false);
        ActionButtonContent exportCsvContent = ActionButtonContent.exportCsvContent;
        exportCsvKey = new W.a_2(-976358318, exportCsvContent, false);
        ActionButton horizontalLabelContent = ActionButton.horizontalLabelContent;
        horizontalLabelKey = new W.a_2(-2094538831, horizontalLabelContent, false);
        ActionButtonContent importJsonContent = ActionButtonContent.importJsonContent;
        importJsonKey = new W.a_2(1227053146, importJsonContent, false);
        ActionButtonContent refreshLabelContent = ActionButtonContent.refreshLabelContent;
        refreshLabelKey = new W.a_2(1352687885, refreshLabelContent, false);
        FormLabelComposables foxtrotContent = FormLabelComposables.foxtrotContent;
        keyFoxtrot = new W.a_2(1657295554, foxtrotContent, false);
        FormLabelComposables bravoContent = FormLabelComposables.bravoContent;
        keyBravo = new W.a_2(1186354463, bravoContent, false);
        ActionButton svgDrawingContent = ActionButton.svgDrawingContent;
        svgDrawingKey = new W.a_2(-2011332270, svgDrawingContent, false);
        FormLambda heightLabelContent = FormLambda.heightLabelContent;
        heightLabelKey = new W.a_2(2076217092, heightLabelContent, false);
        FormLabelComposables templateSearchLabelContent = FormLabelComposables.templateSearchLabelContent;
        templateSearchLabelKey = new W.a_2(1311575675, templateSearchLabelContent, false);
        FormLambda diagonal2LabelContent = FormLambda.diagonal2LabelContent;
        diagonal2LabelKey = new W.a_2(911931092, diagonal2LabelContent, false);
        FormLabelComposables normalNameLabelContent = FormLabelComposables.normalNameLabelContent;
        normalNameLabelKey = new W.a_2(-1893756341, normalNameLabelContent, false);
        FormLabelComposables duplicateContent = FormLabelComposables.duplicateContent;
        duplicateKey = new W.a_2(-1206276104, duplicateContent, false);
        FormLabelComposables sawThicknessLabelContent = FormLabelComposables.sawThicknessLabelContent;
        sawThicknessLabelKey = new W.a_2(1742922863, sawThicknessLabelContent, false);
        FormLabelComposables hotelContent = FormLabelComposables.hotelContent;
        keyHotel = new W.a_2(-115920929, hotelContent, false);
        ActionButton makeSubtractLabelContent = ActionButton.makeSubtractLabelContent;
        makeSubtractLabelKey = new W.a_2(-343018282, makeSubtractLabelContent, false);
        ActionButtonContent insertFrameContent = ActionButtonContent.insertFrameContent;
        // Every field is a blank static final, so a new key must be declared above and assigned
        // here exactly once, or the class will not compile.
        insertFrameKey = new W.a_2(672889997, insertFrameContent, false);
    }
}
