/*
 * Sets selection state when a catalog product or one of its images is picked, as a no-argument
 * action whose branch is fixed by the constructor. The first constructor takes a variant list and
 * a branch number. Branches 0 and 1 both store the product, derive a variant id from the list and
 * clear a third state. The second constructor always uses branch 2, which stores a document id and
 * a name taken from the image's alt text or the product name.
 */
package app.cad.ui;

import java.io.Serializable;
import java.util.ArrayList;

import pl.lanbetix.app.data.model.AiCatalogImage;
import pl.lanbetix.app.data.model.AiCatalogProduct;
import pl.lanbetix.app.data.model.AiCatalogVariant;

public final class ProductSelectAction implements V2.a_2 {
    public final int branch;
    public final AiCatalogProduct product;
    public final O.a0_2 productState;
    /**
     * Holds the variant ArrayList for branches 0 and 1 and the document id String for branch 2;
     * invoke casts it according to branch.
     */
    public final Serializable payload;
    public final O.a0_2 variantState;
    /**
     * An O.a0_2 for branches 0 and 1, which invoke sets to null; the AiCatalogImage for branch 2,
     * which is read for its alt text.
     */
    public final Object sourceState;

    public ProductSelectAction(AiCatalogProduct product, ArrayList arrayList, O.a0_2 mutableState, O.a0_2 mutableState2, O.a0_2 mutableState3, int i) {
        this.branch = i;
        this.product = product;
        this.payload = arrayList;
        this.productState = mutableState;
        this.variantState = mutableState2;
        this.sourceState = mutableState3;
    }

    public ProductSelectAction(String documentId, AiCatalogImage imageRecord, AiCatalogProduct product, O.a0_2 documentIdState, O.a0_2 variantIdState) {
        this.branch = 2;
        this.payload = documentId;
        this.sourceState = imageRecord;
        this.product = product;
        this.productState = documentIdState;
        this.variantState = variantIdState;
    }

    // Executes the functor.
    @Override
    public final Object invoke() {
        int i = this.branch;
        Object obj = this.sourceState;
        AiCatalogProduct aiCatalogProduct = this.product;
        Serializable serializable = this.payload;
        O.a0_2 mutableState = this.productState;
        O.a0_2 mutableState2 = this.variantState;
        switch (i) {
            case 0:
                mutableState.setValue(aiCatalogProduct);
                // The variant comes from J2.n_2.y0 over the list; when that yields null, the
                // variant state is set to null instead of an id.
                AiCatalogVariant aiCatalogVariant = (AiCatalogVariant) J2.n_2.y0((ArrayList) serializable);
                mutableState2.setValue(aiCatalogVariant != null ? aiCatalogVariant.getId() : null);
                // Branches 0 and 1 end by setting sourceState to null, so it reads null after
                // every product pick.
                Object obj2 = I2.z_2.a;
                ((O.a0_2) obj).setValue(null);
                return obj2;
            case 1:
                mutableState.setValue(aiCatalogProduct);
                AiCatalogVariant aiCatalogVariant2 = (AiCatalogVariant) J2.n_2.y0((ArrayList) serializable);
                mutableState2.setValue(aiCatalogVariant2 != null ? aiCatalogVariant2.getId() : null);
                Object obj3 = I2.z_2.a;
                ((O.a0_2) obj).setValue(null);
                return obj3;
            default:
                // Branch 2 writes the document id String into productState and a name into
                // variantState; sourceState is left unchanged here.
                mutableState.setValue((String) serializable);
                String altText = ((AiCatalogImage) obj).getAltText();
                String nameWithMaybe = altText;
                // Only a null alt text falls back to the product name; an empty alt text is kept
                // as it is.
                if (altText == null) {
                    nameWithMaybe = aiCatalogProduct.getName();
                }
                mutableState2.setValue(nameWithMaybe);
                Object obj4 = I2.z_2.a;
                return obj4;
        }
    }
}
