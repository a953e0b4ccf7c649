/*
 * Shows the detail page of the addon that Map_Activity holds in its static addon field: its
 * header, images, download list and a native ad. It also downloads and installs a chosen file.
 * onCreate reads that addon and the native unit ids from MainActivity, asks for storage write
 * permission, then fills the views. Download_Adapter gets this activity as its Urldowload
 * callback, so onClickitem may show an interstitial first; then dowloadurl confirms the download,
 * saves the file to the Downloads folder with PRDownloader, and offers installMod. The native ad
 * tries the com.facebook.ads unit first and falls back to the AdMob template on error.
 */
package com.news.maps.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.news.maps.R;
import com.news.maps.ads.AdCloseListener;
import com.news.maps.ads.AdsHelp;
import com.news.maps.home.Addons;
import com.news.maps.home.Download_Adapter;
import com.news.maps.home.Img_Dowload_Adapter;
import com.news.maps.main.MainActivity;

import java.io.File;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class Dowload_Activity extends AppCompatActivity implements Urldowload {

    private ImageView img_dl,close;
    private TextView title_dl,text_dl,data_load,data_dl,data_rate,data_version,text;

    private RecyclerView rv_img_dowload,rv_dowload;
    private Img_Dowload_Adapter img_dowload_adapter;
    private Download_Adapter download_adapter;

    /**
     * Shared by Item_dowload, Img_dowload and Files_dowload, which all read it during onCreate.
     */
    private Addons addons;

    /**
     * Request code for the storage permission request. onRequestPermissionsResult only reacts to
     * results that carry this code.
     */
    static final int code = 1;

    /**
     * on_inter must equal this exact value for an interstitial to play before a download starts.
     */
    String oninter="on";
    /**
     * Read once when the activity object is constructed, so a later change to
     * MainActivity.on_inter does not reach an instance that already exists. Null means no
     * interstitial.
     */
    String on_inter = MainActivity.on_inter;
    private String native_admob,native_fan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dowload_);
        // Map_Activity must set this before the activity starts, because the setup steps below
        // dereference it.
        addons=Map_Activity.addon;
        native_admob=MainActivity.native_ab;
        native_fan=MainActivity.native_fb;

        // Asked up front so the user can grant it before any download. The answer arrives later in
        // onRequestPermissionsResult, and setup continues without waiting for it.
        Xinquyen();
        Close_dowload();
        Item_dowload();
        Img_dowload();
        Files_dowload();

        NativeFBdeatill();

    }

    @Override
    public void onBackPressed() {
        // Back goes through the interstitial helper, and the activity finishes only when AdsHelp
        // reports the ad closed.
        AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }


    /**
     * Loads a native ad from the native_fan unit. On success it renders the ad into
     * native_facebook_dowload at a fixed height of 800 pixels; on any error it calls
     * TemplateViewAds instead.
     */
    private void NativeFBdeatill() {
        NativeAd nativeAddetail=new NativeAd(this,native_fan);
        NativeAdListener listener =new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                TemplateViewAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView= NativeAdView.render(Dowload_Activity.this,nativeAddetail);
                LinearLayout adChoicesContainer=findViewById(R.id.native_facebook_dowload);
                // Cleared first so that a second successful load replaces the old view instead of
                // stacking a second ad in the container.
                adChoicesContainer.removeAllViews();

                adChoicesContainer.addView(adView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,800));

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        // The listener is attached through the load config, so it must exist before this call.
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media.
        nativeAddetail.loadAd(nativeAddetail.buildLoadAdConfig().withAdListener(listener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());


    }


    /**
     * Fallback native ad: loads one unified native ad from native_admob and binds it with default
     * styling into the my_template_dowload TemplateView. No failure listener is attached here.
     */
    private void TemplateViewAds(){
        AdLoader adLoader = new AdLoader.Builder(this, native_admob)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        TemplateView template =findViewById(R.id.my_template_dowload);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Receives a file URL and its title. When on_inter equals "on", the download dialog opens only
     * after the interstitial closes; any other value, including null, opens it at once. For
     * example, "off" goes straight to dowloadurl.
     */
    @Override
    public void onClickitem(String Urlorigin, String title) {
        if(on_inter !=null){
            if (on_inter.equals(oninter)) {
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        dowloadurl(Urlorigin, title);
                    }
                });
            }else {
                dowloadurl(Urlorigin, title);
        }}else {
            dowloadurl(Urlorigin, title);
        }
    }

    /**
     * Checks the permission again, then asks for confirmation, and only Yes starts the download.
     * The file takes the last path segment of the URL as its name and goes to the Downloads folder
     * of external storage. For example, a/b/c.zip becomes Downloads/c.zip, and because split drops
     * trailing empty strings, a/b/ gives b.
     */
    private void dowloadurl(String Urlorigin,String namedowload){
        Xinquyen();
        AlertDialog.Builder stop=new AlertDialog.Builder(this);
        // Not cancelable, so the user must choose Yes or Cancel.
        stop.setCancelable(false);
        stop.setTitle(namedowload);
        stop.setMessage("Do you want to download it?");
        stop.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String dirPath =Environment.getExternalStorageDirectory().toString()+File.separator+Environment.DIRECTORY_DOWNLOADS;
                String fileName =Urlorigin.split("/")[Urlorigin.split("/").length-1];
                final ProgressDialog progressDialog = new ProgressDialog(Dowload_Activity.this);
                progressDialog.setTitle(namedowload);
                progressDialog.setMessage("Please wait to downloading... 0%");
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(100);
                progressDialog.show();

                // PRDownloader reports progress and the result through callbacks. The progress
                // dialog is closed in both onDownloadComplete and onError.
                PRDownloader.download(Urlorigin, dirPath, fileName)
                        .build()
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                progressDialog.setMessage("Please wait to downloading... ");
                                // Multiplies before dividing so the integer percentage does not
                                // truncate to 0. For example, 524288 of 2097152 bytes gives
                                // 524288*100/2097152 = 25.
                                progressDialog.setProgress((int) (progress.currentBytes * 100/ progress.totalBytes));
                                // Replaces the default number text with formatted sizes; 1572864
                                // of 3145728 bytes shows as 1.5 MB/3.0 MB.
                                progressDialog.setProgressNumberFormat(humanReadableByteCountBin(progress.currentBytes)+"/"+
                                        humanReadableByteCountBin(progress.totalBytes));
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {

                                Toast.makeText(Dowload_Activity.this,"Download successfully",Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();

                                // The install choice comes only after a completed download, and
                                // the message shows the full saved path.
                                AlertDialog.Builder confim=new AlertDialog.Builder(Dowload_Activity.this);
                                confim.setCancelable(false);
                                confim.setTitle(namedowload);
                                confim.setMessage("It downloaded in path:"+dirPath+File.separator+
                                        fileName+"\n \nDo you want to install it?");
                                confim.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Rebuilds the same path the download used, with '/' in
                                        // place of File.separator, which is the same character on
                                        // Android.
                                        String filePath=dirPath+"/"+fileName;
                                        installMod(Dowload_Activity.this,filePath);
                                    }
                                });
                                confim.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                });
                                confim.show();


                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                progressDialog.cancel();
                                Toast.makeText(Dowload_Activity.this,"Download error",Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        });
        stop.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        stop.show();
    }
    /**
     * Opens the file with ACTION_VIEW. From Android N it sends a content URI from the FileProvider
     * under the authority <package>.provider with a read grant, and sets no MIME type. Before N it
     * sends a file URI with the type application/<extension>, so x.zip gives application/zip.
     * getUriForFile runs before the version check, so the provider's paths must cover the
     * Downloads folder on every version, or it throws before any intent is built.
     */
    private void installMod(Context context, String filePath) {
        File file = new File(filePath);
        Uri fileUri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".provider",
                file);
        // If the path has no dot, lastIndexOf returns -1 and ext becomes the whole path.
        String ext = filePath.substring(filePath.lastIndexOf(".") + 1); // used as the MIME subtype on older devices
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_VIEW, fileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/" + ext);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no installed app handles the intent, the error message appears as a long toast
        // instead of ending the activity.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Formats a byte count in steps of 1024 with one decimal and a one-letter unit, and counts
     * under 1024 print as plain bytes. Tracing 1536: the loop's first test fails, so ci stays on
     * 'K' and 1536/1024.0 gives "1.5 KB". For 1572864 the loop runs once, value becomes 1536, ci
     * moves to 'M', and the result is "1.5 MB".
     */
    public static String humanReadableByteCountBin(long bytes) {
        // Math.abs(Long.MIN_VALUE) stays negative, so that single value is clamped to
        // Long.MAX_VALUE.
        long absB = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
        if (absB < 1024) {
            return bytes + " B";
        }
        long value = absB;
        CharacterIterator ci = new StringCharacterIterator("KMGTPE");
        for (int i = 40; i >= 0 && absB > 0xfffccccccccccccL >> i; i -= 10) {
            value >>= 10;
            ci.next();
        }
        // Restores the sign after the shifts, so -1536 formats as "-1.5 KB".
        value *= Long.signum(bytes);
        return String.format("%.1f %cB", value / 1024.0, ci.current());
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE only when it is not yet granted. The call returns at once,
     * so code after it runs before the user answers.
     */
    private void Xinquyen() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},code);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==code){
            // An empty result array means the request was interrupted. Both that case and a denial
            // only show a toast; nothing here blocks a later download.
            if(grantResults.length<=0 || grantResults[0]!=PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this,"Can not download",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Lists addons.downloads and passes this activity, which implements Urldowload, to the
     * adapter.
     */
    private void Files_dowload() {
        rv_dowload = findViewById(R.id.rv_download);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_dowload.setLayoutManager(layoutManager);
        rv_dowload.hasFixedSize();

        download_adapter=new Download_Adapter(addons.downloads,Dowload_Activity.this);
        rv_dowload.setAdapter(download_adapter);

    }

    /**
     * Shows addons.images in a vertical list.
     */
    private void Img_dowload() {
        rv_img_dowload = findViewById(R.id.rv_img_download);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_img_dowload.setLayoutManager(layoutManager);
        rv_img_dowload.hasFixedSize();

        img_dowload_adapter=new Img_Dowload_Adapter(addons.images);
        rv_img_dowload.setAdapter(img_dowload_adapter);


    }

    /**
     * Fills the header views from addons, shortening the size and the download count for display.
     */
    private void Item_dowload() {
        img_dl = findViewById(R.id.img_item_dowload);
        title_dl=findViewById(R.id.title_dowload);
        text_dl=findViewById(R.id.text_dowloadn);
        data_load=findViewById(R.id.data_load_dowload);
        data_dl=findViewById(R.id.data_dl_dowload);
        data_rate=findViewById(R.id.data_rate_dowload);
        data_version=findViewById(R.id.data_vesion_dowload);
        text=findViewById(R.id.text);

        Glide.with(this)
                .load(addons.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img_dl);
        title_dl.setText(addons.title);
        text_dl.setText(addons.title);
        text.setText(addons.text);
        data_version.setText(addons.getVersion());
        // Shows the rating with one decimal, so 4.25 prints as 4.3 or 4.2 depending on rounding of
        // the double.
        data_rate.setText(String.format("%.1f", addons.getRate()));
        long dungluong=addons.getDl();
        long kieutai=addons.getDowload();
            // Integer division in both branches: 500000 bytes shows as 488Kb and 5242880 as 5Mb.
            if(dungluong<1024*1024){
                data_load.setText(dungluong/1024+"Kb");
            }else if(dungluong>=1024*1024){
                data_load.setText(dungluong/1024/1024+"Mb");
        }
        // Counts up to 1000 show as they are, and larger ones in whole thousands: 1000 stays 1000
        // and 25600 becomes 25k.
        if(kieutai<=1000){
            data_dl.setText(String.valueOf(kieutai));
        }else{
            data_dl.setText(kieutai/1000+"k");
        }

    }

    /**
     * The close button behaves like back, finishing only after the interstitial helper reports the
     * ad closed.
     */
    private void Close_dowload() {
        close=findViewById(R.id.close_download);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });

            }
        });
    }
}
