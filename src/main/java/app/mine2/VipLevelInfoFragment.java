/*
 * Renders one VIP level card from a VipLevelEntity and compares it with the user's current level
 * and growth value. The three-argument constructor stores these values in the fragment's
 * arguments, and onCreateView reads them back from there before inflating and binding the views.
 * What the card shows depends on how the user's level compares with this card's level. If they are
 * equal, it shows the remaining growth and a progress percentage; if the user's level is higher,
 * it shows zero remaining and a full bar; if lower, it hides the hint row. The name, level label,
 * required growth and icon are set in every case.
 */
package app.mine2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseFragment;
import app.util.StringUtils;
import app.util2.AppUtils;
import com.androidx.wiget.RadiusProgressView;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.VipLevelEntity;

public final class VipLevelInfoFragment extends BaseFragment {
    public TextView nameText;
    public TextView levelLabel;
    public TextView requirementText;
    public LinearLayout hintLayout;
    public TextView hintText;
    public RadiusProgressView progressView;
    public TextView currentLevelText;
    public TextView nextLevelText;
    public VipLevelEntity level;
    public ImageView iconView;
    public String currentLevel;
    public String growthValue;

    /**
     * Used by the system when it recreates the fragment; state then comes only from the saved
     * arguments.
     */
    public VipLevelInfoFragment() {
    }

    public VipLevelInfoFragment(VipLevelEntity vipLevelEntity, String currentLevel, String growthValue) {
        this.level = vipLevelEntity;
        this.currentLevel = currentLevel;
        this.growthValue = growthValue;
        // Kept as arguments too, so a fragment that the system recreates still shows its level.
        Bundle arguments = new Bundle();
        arguments.putSerializable("level", vipLevelEntity);
        arguments.putString("currentLevel", currentLevel);
        arguments.putString("growthValue", growthValue);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must already be set, as the three-argument constructor does, because
        // getArguments returns null otherwise and this line would throw.
        level = (VipLevelEntity) getArguments().getSerializable("level");
        currentLevel = getArguments().getString("currentLevel");
        growthValue = getArguments().getString("growthValue");
        View v = inflater.inflate(R.layout.fragment_vip_level_info, container, false);
        levelLabel = v.findViewById(R.id.levelLabel);
        requirementText = v.findViewById(R.id.requirementText);
        hintLayout = v.findViewById(R.id.hintLayout);
        hintText = v.findViewById(R.id.hintText);
        progressView = v.findViewById(R.id.progressView);
        currentLevelText = v.findViewById(R.id.currentLevelText);
        nextLevelText = v.findViewById(R.id.nextLevelText);
        iconView = v.findViewById(R.id.iconView);
        nameText = v.findViewById(R.id.nameText);
        // Both levels are parsed as decimal integers; a null or non-numeric string throws
        // NumberFormatException here.
        int userLevel = Integer.parseInt(currentLevel);
        int shownLevel = Integer.parseInt(level.level);
        if (userLevel == shownLevel) {
            hintLayout.setVisibility(View.VISIBLE);
            // For example, endRange "1000" and growth "300" give 700 in the hint.
            int restGrowth = Integer.parseInt(level.endRange) - Integer.parseInt(growthValue);
            hintText.setText("还需要" + restGrowth + "成长值升级");
            currentLevelText.setText(StringUtils.newBuilder("V").append(level.level).toString());
            int nextLevel = Integer.parseInt(level.level) + 1;
            nextLevelText.setText("V" + nextLevel);
            // Skips the bar when endRange is zero, since the division below would otherwise divide
            // by zero; the bar then keeps its initial progress.
            if (Integer.valueOf(level.endRange) != 0) {
                // The percentage of endRange reached: 300 * 100 / 1000 = 30.0, the extra * 100 /
                // 100 leaves 30.0, and the cast gives 30; growth above endRange gives more than
                // 100.
                int curProgress = (int) (Integer.parseInt(growthValue) * 100.0f / Integer.parseInt(level.endRange) * 100.0f / 100.0f);
                progressView.setProgress(curProgress);
            }
        } else if (userLevel > shownLevel) {
            hintLayout.setVisibility(View.VISIBLE);
            hintText.setText("还需要" + "0" + "成长值升级");
            currentLevelText.setText(StringUtils.newBuilder("V").append(level.level).toString());
            int nextLevel = Integer.parseInt(level.level) + 1;
            nextLevelText.setText("V" + nextLevel);
            progressView.setProgress(100);
        } else {
            // For a level above the user's, only the hint row is hidden; this branch sets neither
            // the level texts nor the progress bar.
            hintLayout.setVisibility(View.GONE);
        }
        nameText.setText(level.name);
        levelLabel.setText(StringUtils.newBuilder("V").append(level.level).toString());
        requirementText.setText(StringUtils.newBuilder("成长值需要达到").append(level.endRange).toString());
        AppUtils.loadImage(iconView, level.icon, getActivity());
        return v;
    }
}
