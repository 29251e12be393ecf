// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served here): two or three linked
// wheels of strings; the second wheel's items depend on the first, the third's on both. Submit
// reports the chosen texts (third is null when there are only two wheels).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class LinkagePicker<Fst, Snd, Trd> extends WheelPicker {

    /** Supplies the wheels' items. */
    public interface DataProvider {
        boolean isOnlyTwo();

        @NonNull
        List<String> provideFirstData();

        @NonNull
        List<String> provideSecondData(int firstIndex);

        @Nullable
        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }

    private final DataProvider provider;
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private OnStringPickListener stringPickListener;
    private NumberPicker secondWheel;
    private NumberPicker thirdWheel;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        this.firstIndex = Math.max(0, firstIndex);
        this.secondIndex = Math.max(0, secondIndex);
        this.thirdIndex = Math.max(0, thirdIndex);
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        this.stringPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeWheelRow();
        NumberPicker firstWheel = addWheel(row);
        secondWheel = addWheel(row);
        if (!provider.isOnlyTwo()) {
            thirdWheel = addWheel(row);
        }
        List<String> first = provider.provideFirstData();
        firstIndex = clamp(firstIndex, first);
        fillWheel(firstWheel, first, firstIndex);
        fillSecond();
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                firstIndex = newVal;
                fillSecond();
            }
        });
        secondWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                secondIndex = newVal;
                fillThird();
            }
        });
        if (thirdWheel != null) {
            thirdWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    thirdIndex = newVal;
                }
            });
        }
        return row;
    }

    private void fillSecond() {
        List<String> second = provider.provideSecondData(firstIndex);
        secondIndex = clamp(secondIndex, second);
        fillWheel(secondWheel, second, secondIndex);
        fillThird();
    }

    private void fillThird() {
        if (thirdWheel == null) {
            return;
        }
        List<String> third = provider.provideThirdData(firstIndex, secondIndex);
        thirdIndex = clamp(thirdIndex, third);
        fillWheel(thirdWheel, third, thirdIndex);
    }

    private static int clamp(int index, List<String> items) {
        return items == null || items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, index));
    }

    private static String pick(List<String> items, int index) {
        return items == null || items.isEmpty() ? null : items.get(clamp(index, items));
    }

    @Override
    protected void onSubmit() {
        if (stringPickListener == null) {
            return;
        }
        String first = pick(provider.provideFirstData(), firstIndex);
        String second = pick(provider.provideSecondData(firstIndex), secondIndex);
        String third = provider.isOnlyTwo() ? null : pick(provider.provideThirdData(firstIndex, secondIndex), thirdIndex);
        stringPickListener.onPicked(first, second, third);
    }
}
