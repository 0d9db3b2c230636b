package com.gardavio.k7coupons.activity;

import com.gardavio.k7coupons.modelActity.ModelActivity;

public class ImagePagerActivity extends ModelActivity {
}
