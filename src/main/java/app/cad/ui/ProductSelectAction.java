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

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

import pl.lanbetix.app.data.model.AiCatalogImage;
import pl.lanbetix.app.data.model.AiCatalogProduct;
import pl.lanbetix.app.data.model.AiCatalogVariant;

public final class ProductSelectAction implements Function0 {
    public final int branch;
    public final AiCatalogProduct product;
    public final MutableState productState;
    /**
     * Holds the variant ArrayList for branches 0 and 1 and the document id String for branch 2;
     * invoke casts it according to branch.
     */
    public final Serializable payload;
    public final MutableState variantState;
    /**
     * A MutableState for branches 0 and 1, which invoke sets to null; the AiCatalogImage for
     * branch 2, which is read for its alt text.
     */
    public final Object sourceState;

    public ProductSelectAction(AiCatalogProduct product, ArrayList arrayList, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.branch = i;
        this.product = product;
        this.payload = arrayList;
        this.productState = mutableState;
        this.variantState = mutableState2;
        this.sourceState = mutableState3;
    }

    public ProductSelectAction(String documentId, AiCatalogImage imageRecord, AiCatalogProduct product, MutableState documentIdState, MutableState variantIdState) {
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
        switch (this.branch) {
            case 0:
                this.productState.setValue(this.product);
                // The variant is the list's first entry (firstOrNull); when that is null, the
                // variant state is set to null instead of an id.
                AiCatalogVariant aiCatalogVariant = (AiCatalogVariant) CollectionsKt.firstOrNull((ArrayList) this.payload);
                this.variantState.setValue(aiCatalogVariant != null ? aiCatalogVariant.getId() : null);
                // Branches 0 and 1 end by setting sourceState to null, so it reads null after
                // every product pick.
                ((MutableState) this.sourceState).setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.productState.setValue(this.product);
                AiCatalogVariant aiCatalogVariant2 = (AiCatalogVariant) CollectionsKt.firstOrNull((ArrayList) this.payload);
                this.variantState.setValue(aiCatalogVariant2 != null ? aiCatalogVariant2.getId() : null);
                ((MutableState) this.sourceState).setValue(null);
                return Unit.INSTANCE;
            default:
                // Branch 2 writes the document id String into productState and a name into
                // variantState; sourceState is left unchanged here.
                this.productState.setValue((String) this.payload);
                String altText = ((AiCatalogImage) this.sourceState).getAltText();
                String name = altText;
                // Only a null alt text falls back to the product name; an empty alt text is kept
                // as it is.
                if (altText == null) {
                    name = this.product.getName();
                }
                this.variantState.setValue(name);
                return Unit.INSTANCE;
        }
    }
}
