"""Copies each library's res/ to <target>/aar-res/<lib>/ with the fixes Debian's aapt v1
(API 29) needs, and writes the -S order (higher-level libraries first, androidx.core last)."""
import os, re, shutil, subprocess, sys

target, framework = sys.argv[1], sys.argv[2]
src, dst = os.path.join(target, 'aar'), os.path.join(target, 'aar-res')
shutil.rmtree(dst, ignore_errors=True)
os.makedirs(dst)
known = set(re.findall(r'android:attr/(\w+)', subprocess.run(
    ['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout))
FIRST = ['material', 'lottie', 'glide', 'dexter', 'RoundCornerProgressBar', 'appcompat-', 'appcompat-resources',
         'constraintlayout', 'viewpager2', 'recyclerview', 'fragment', 'activity', 'coordinatorlayout',
         'drawerlayout', 'transition', 'cardview']
libs = [d for d in sorted(os.listdir(src)) if os.path.isdir(os.path.join(src, d, 'res'))]
def rank(d):
    if d.startswith('androidx.core.core-1'):
        return len(FIRST) + 1
    return next((i for i, k in enumerate(FIRST) if '.' + k in d), len(FIRST))
libs.sort(key=rank)
macros = {}
for d in libs:
    for root, _, files in os.walk(os.path.join(src, d, 'res')):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
def expand(text):
    for _ in range(10):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        if new == text:
            break
        text = new
    return text
def unknown_attr(m):
    return m.group(1) not in known
for d in libs:
    for root, _, files in os.walk(os.path.join(src, d, 'res')):
        folder = os.path.basename(root)
        m = re.search(r'-v(\d+)', folder)
        if m and int(m.group(1)) > 29:   # Material You folders need API 31 names
            continue
        out = os.path.join(dst, d, os.path.relpath(root, os.path.join(src, d)))
        os.makedirs(out, exist_ok=True)
        for f in files:
            p, q = os.path.join(root, f), os.path.join(out, f)
            if not f.endswith('.xml'):
                shutil.copy(p, q)
                continue
            t = open(p, encoding='utf-8').read()
            if folder.startswith('values'):
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', t)
                t = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', t)
                t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
                t = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: '' if unknown_attr(m) else m.group(0), t)
                t = re.sub(r'<item name="android:(\w+)">[^<]*</item>', lambda m: '' if unknown_attr(m) else m.group(0), t)
            else:
                t = t.replace('"@id/', '"@+id/')
            t = expand(t)
            open(q, 'w', encoding='utf-8').write(t)
open(os.path.join(dst, 'order.txt'), 'w').write('\n'.join(d + '/res' for d in libs))
